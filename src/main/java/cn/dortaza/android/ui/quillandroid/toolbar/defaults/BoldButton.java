/*
 * Bold toggle for the toolbar: its value is a Boolean limited to TRUE or FALSE and drawn with a
 * normal or checked drawable, and clear, isChecked and toggle all work on that one value.
 */
package cn.dortaza.android.ui.quillandroid.toolbar.defaults;

import android.content.Context;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.quillandroid.toolbar.ToolbarToggleButton;

import unnamed.TextFormat;

public class BoldButton extends ToolbarToggleButton {

    public BoldButton(Context context) {
        super(context);
        setFormat(TextFormat.BOLD);
        setWhitelistValues(new Object[] { Boolean.TRUE, Boolean.FALSE });

        setNormalState(R.drawable.ql_bold);
        setCheckedState(R.drawable.ql_bold_checked);
    }

    @Override
    public void clear(boolean trigger) {
        setValue(Boolean.FALSE, trigger);
    }

    @Override
    public boolean isChecked() {
        return getValue() != null && getValue().equals(Boolean.TRUE);
    }

    @Override
    public void toggle(boolean trigger) {
        // From null or FALSE this sets TRUE; from TRUE it sets FALSE.
        setValue(isChecked() ? Boolean.FALSE : Boolean.TRUE, trigger);
    }
}
