/*
 * An image view that acts as a checkbox by keeping its checked state in the view's selected state,
 * so selection-based drawables follow it. The initial state is read from the ToggleImageView XML
 * attributes, and a click toggles it. Every setChecked call is reported to the listener, including
 * the one made during construction.
 */
package cn.dortaza.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import unnamed.Styleable;

public final class ToggleImageView extends AppCompatImageView implements Checkable{

    public OnCheckedChangeListener onCheckedChangeListener;

    public ToggleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        new LinkedHashMap<>();
        this.setChecked(attrs);
    }

    @Override
    public boolean isChecked() {
        return this.isSelected();
    }

    // Reads the initial checked state from the XML attributes
    private void setChecked(AttributeSet attrs) {
        TypedArray array = this.getContext().obtainStyledAttributes(attrs, Styleable.ToggleImageView);
        Intrinsics.checkNotNullExpressionValue(array, "context.obtainStyledAttr…tyleable.ToggleImageView)");
        // Index 0 is the first attribute of the styleable, and an absent attribute leaves the view
        // unchecked.
        this.setChecked(array.getBoolean(0, false));
        array.recycle();
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick lets click listeners read the new state.
        this.toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        this.setSelected(checked);
        OnCheckedChangeListener listener = this.onCheckedChangeListener;
        // The listener is called on every call, even when the value does not change. During
        // construction no listener is set yet.
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void toggle() {
        this.setChecked(!this.isSelected());
    }

    public final OnCheckedChangeListener getOnCheckedChangeListener() {
        return this.onCheckedChangeListener;
    }

    public final void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ToggleImageView view, boolean checked);
    }
}
