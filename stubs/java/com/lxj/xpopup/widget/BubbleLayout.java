// Stands in for XPopup's BubbleLayout (com.lxj.xpopup, not served): a rounded box with a small
// arrow ("look"); this stand-in keeps the sizes and pads its content by them.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    public int shadowRadius;
    public int lookWidth;
    public int lookLength;
    public int arrowRadius;

    public BubbleLayout(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        setBackground(background);
    }

    public void setShadowRadius(int radius) {
        shadowRadius = radius;
        setPadding(radius, radius, radius, radius + lookLength);
    }

    public void setLookWidth(int width) {
        lookWidth = width;
    }

    public void setLookLength(int length) {
        lookLength = length;
        setPadding(shadowRadius, shadowRadius, shadowRadius, shadowRadius + length);
    }

    public void setArrowRadius(int radius) {
        arrowRadius = radius;
        ((GradientDrawable) getBackground()).setCornerRadius(radius);
    }
}
