package cn.dortaza.android.ui.quillandroid.toolbar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Arrays;

import unnamed.TextFormat;

/**
 * A button of the note editor's toolbar for one text format (bold, italic...). It holds the
 * format's value for the current selection and shows the normal or the checked look for it; a
 * tap toggles the value and tells the listener, which applies it in the editor.
 */
public abstract class ToolbarToggleButton extends AppCompatImageView {

    /** Told when the user changes the value of a format. */
    public interface OnValueChangeListener {
        void onValueChanged(TextFormat format, Object value);
    }

    private TextFormat format;
    private Object value;
    private Object[] whitelistValues = new Object[0];
    private int normalState;
    private int checkedState;
    private int checkedColorFilter;
    private OnValueChangeListener listener;

    public ToolbarToggleButton(Context context) {
        this(context, null);
    }

    public ToolbarToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> toggle(true));
    }

    public TextFormat getFormat() {
        return format;
    }

    public void setFormat(TextFormat format) {
        this.format = format;
    }

    public Object getValue() {
        return value;
    }

    /** Sets the value; values outside the whitelist are ignored. trigger tells the listener. */
    public void setValue(Object value, boolean trigger) {
        if (value != null && whitelistValues.length > 0 && !Arrays.asList(whitelistValues).contains(value)) {
            return;
        }
        this.value = value;
        updateState();
        if (trigger && listener != null) {
            listener.onValueChanged(format, value);
        }
    }

    public Object[] getWhitelistValues() {
        return whitelistValues;
    }

    public void setWhitelistValues(Object[] values) {
        this.whitelistValues = values == null ? new Object[0] : values;
    }

    /** The image shown while unchecked. */
    public void setNormalState(int drawableRes) {
        this.normalState = drawableRes;
        updateState();
    }

    /** The image shown while checked. */
    public void setCheckedState(int drawableRes) {
        this.checkedState = drawableRes;
        updateState();
    }

    /** A tint for the checked look, for buttons without a checked image. */
    public void setCheckedColorFilter(int color) {
        this.checkedColorFilter = color;
        updateState();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /** Shows the look of the current value. */
    protected void updateState() {
        boolean checked = isChecked();
        int res = checked && checkedState != 0 ? checkedState : normalState;
        if (res != 0) {
            setImageResource(res);
        }
        if (checked && checkedState == 0 && checkedColorFilter != 0) {
            setColorFilter(checkedColorFilter, PorterDuff.Mode.SRC_IN);
        } else {
            clearColorFilter();
        }
    }

    /** Resets the value; trigger tells the listener. */
    public abstract void clear(boolean trigger);

    public abstract boolean isChecked();

    /** Switches the value; trigger tells the listener. */
    public abstract void toggle(boolean trigger);
}
