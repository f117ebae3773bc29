/*
 * A spinner for one toolbar format, whose entries map by position to whitelistValues. A pick by
 * the user sends the format and the matching value to the OnValueChangeListener. setValue moves
 * the selection from code and marks the target in silentPosition, so the item-selected callback it
 * causes is dropped instead of reported. Subclasses supply clear.
 */
package cn.dortaza.android.ui.quillandroid.toolbar;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.Arrays;

import unnamed.TextFormat;

/**
 * A drop-down of the note editor's toolbar for a format with several values (font, size). The
 * entries are the whitelist values; picking one tells the listener.
 */
public abstract class ToolbarDropdownList extends AppCompatSpinner {

    private TextFormat format;
    private Object[] whitelistValues = new Object[0];
    private ToolbarToggleButton.OnValueChangeListener listener;
    /**
     * The position whose next selection callback is not reported. It is INVALID_POSITION while
     * nothing is pending.
     */
    private int silentPosition = AdapterView.INVALID_POSITION;

    public ToolbarDropdownList(Context context) {
        super(context);
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The mark is used once: every callback clears it, so a later pick of the same
                // entry by the user is reported.
                boolean silent = position == silentPosition;
                silentPosition = AdapterView.INVALID_POSITION;
                // Positions at or past the end of whitelistValues are not reported, for example
                // when the adapter holds more entries than the array.
                if (!silent && listener != null && position < whitelistValues.length) {
                    listener.onValueChanged(format, whitelistValues[position]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public TextFormat getFormat() {
        return format;
    }

    public void setFormat(TextFormat format) {
        this.format = format;
    }

    public Object[] getWhitelistValues() {
        return whitelistValues;
    }

    public void setWhitelistValues(Object[] values) {
        this.whitelistValues = values == null ? new Object[0] : values;
    }

    /** Shows value as the selected entry, without telling the listener. */
    public void setValue(Object value) {
        int index = Arrays.asList(whitelistValues).indexOf(value);
        if (index >= 0) {
            // The mark is set only when the position changes. Selecting the current position fires
            // no callback, so a leftover mark would swallow the user's next pick of that entry.
            if (index != getSelectedItemPosition()) {
                silentPosition = index;
            }
            setSelection(index, false);
        }
    }

    public void setOnValueChangeListener(ToolbarToggleButton.OnValueChangeListener listener) {
        this.listener = listener;
    }

    /** Resets the selection; trigger tells the listener. */
    public abstract void clear(boolean trigger);
}
