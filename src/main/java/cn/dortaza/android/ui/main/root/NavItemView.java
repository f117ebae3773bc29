/*
 * LinearLayout subclass with a single protected no-argument constructor.
 */
package cn.dortaza.android.ui.main.root;

import android.widget.LinearLayout;

public final class NavItemView extends LinearLayout {

    protected NavItemView() {
        super(null);
    }
}
