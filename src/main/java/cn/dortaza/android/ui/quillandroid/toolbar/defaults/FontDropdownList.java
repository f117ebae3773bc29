/*
 * Toolbar dropdown whose items are the whitelist values it is given, shown through a platform
 * ArrayAdapter of strings.
 */
package cn.dortaza.android.ui.quillandroid.toolbar.defaults;

import android.content.Context;
import android.widget.ArrayAdapter;

import cn.dortaza.android.ui.quillandroid.toolbar.ToolbarDropdownList;

import java.util.Arrays;

public class FontDropdownList
        extends ToolbarDropdownList {
    public FontDropdownList(Context context) {
        super(context);
        setBackgroundColor(-1);
    }

    @Override
    public void clear(boolean trigger) {}

    @Override
    public void setWhitelistValues(Object[] values) {
        super.setWhitelistValues(values);

        // Copying into a String[] throws ArrayStoreException if any value is not a String, so
        // every whitelist entry must be a String; the array order becomes the item order.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item,
                Arrays.copyOf(values, values.length, String[].class));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }
}
