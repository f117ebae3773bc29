/*
 * LinearLayout subclass with no behaviour beyond a protected constructor passing a null context.
 */
package cn.dortaza.android.ui.widget;

import android.widget.LinearLayout;

public final class MenuLayout extends LinearLayout {

    protected MenuLayout() {
        super(null);
    }
}
