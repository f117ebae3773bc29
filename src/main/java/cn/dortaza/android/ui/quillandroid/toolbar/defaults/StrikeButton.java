/*
 * Strike toggle for the toolbar whose value is a Boolean limited to TRUE or FALSE; clear,
 * isChecked and toggle all work on that one value.
 */
package cn.dortaza.android.ui.quillandroid.toolbar.defaults;

import android.content.Context;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.quillandroid.toolbar.ToolbarToggleButton;

import unnamed.TextFormat;

public class StrikeButton
        extends ToolbarToggleButton {
    public StrikeButton(Context context) {
        super(context);
        setFormat(TextFormat.STRIKE);
        setWhitelistValues(new Object[] { Boolean.TRUE, Boolean.FALSE });

        setNormalState(R.drawable.ql_strike);
        // No checked drawable is set; setCheckedColorFilter gets a fixed color int instead.
        setCheckedColorFilter(-16776961);
    }

    @Override
    public void clear(boolean trigger) {
        setValue(Boolean.FALSE, trigger);
    }

    @Override
    public boolean isChecked() {
        return (getValue() != null) && getValue().equals(Boolean.TRUE);
    }

    @Override
    public void toggle(boolean trigger) {
        // From null or FALSE this sets TRUE; from TRUE it sets FALSE.
        setValue(isChecked() ? Boolean.FALSE : Boolean.TRUE, trigger);
    }
}
