/*
 * Fills a vertical LinearLayout with one horizontal row per OptValue, rebuilt from scratch on each
 * setOptions call. Each row shows the value's name, and only values marked isUserAdd also get an
 * edit button, whose listener is given this panel and that value.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortaza.mpp.model.OptValue;

import java.util.List;

/**
 * Panel of the option values of a popup menu item (the web shortcuts of "导航"): one row per
 * value with its name and an edit button that opens AddWebNav for it.
 */
public class OptionsPanel extends LinearLayout {

    public AppComponent appComponent;

    public OptionsPanel(Context context, AppComponent appComponent) {
        super(context);
        this.appComponent = appComponent;
        setOrientation(VERTICAL);
    }

    public void setOptions(List<OptValue> options) {
        // Clearing first makes a second setOptions call replace the rows instead of appending; a
        // null list leaves the panel empty.
        removeAllViews();
        if (options == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // 12 dp in pixels, e.g. 36 at density 3.0; rows use half of it above and below.
        int pad = (int) (12 * density);
        for (OptValue option : options) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            TextView name = new TextView(getContext());
            name.setText(option.name);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Width 0 with weight 1 lets the name take all the width the edit button leaves.
            row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            if (option.isUserAdd) {
                TextView edit = new TextView(getContext());
                edit.setText("编辑");
                edit.setPadding(pad, 0, 0, 0);
                edit.setOnClickListener(new WebNavClickListener(this, option));
                row.addView(edit);
            }
            addView(row);
        }
    }
}
