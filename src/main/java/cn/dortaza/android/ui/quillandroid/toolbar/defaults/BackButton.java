/*
 * Two-state toolbar toggle whose value is a Boolean, shown with one drawable when unchecked and
 * another when checked; clear, isChecked and toggle each read or write that single value through
 * the base class.
 */
package cn.dortaza.android.ui.quillandroid.toolbar.defaults;

import android.content.Context;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.quillandroid.toolbar.ToolbarToggleButton;

import unnamed.TextFormat;

public class BackButton
        extends ToolbarToggleButton {
    public BackButton(Context context) {
        super(context);
        setFormat(TextFormat.BOLD);
        setWhitelistValues(new Object[] { Boolean.TRUE, Boolean.FALSE });

        setNormalState(R.drawable.ql_back);
        setCheckedState(R.drawable.ql_back_checked);
    }

    @Override
    public void clear(boolean trigger) {
        setValue(Boolean.FALSE, trigger);
    }

    @Override
    public boolean isChecked() {
        // Null and FALSE both count as unchecked.
        return (getValue() != null) && getValue().equals(Boolean.TRUE);
    }

    @Override
    public void toggle(boolean trigger) {
        setValue(isChecked() ? Boolean.FALSE : Boolean.TRUE, trigger);
    }
}
