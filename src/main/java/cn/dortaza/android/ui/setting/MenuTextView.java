package cn.dortaza.android.ui.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActionModeCallbackWrapper;

/**
 * Selectable text whose selection menu keeps only the default edit items and adds the view's own
 * items (customMenuTitles), through ActionModeCallbackWrapper.
 */
public class MenuTextView extends AppCompatTextView {

    /** The system items kept in the selection menu. */
    public List<String> defaultMenuTitles = new ArrayList<>(Arrays.asList("复制", "全选"));

    /** The view's own items, added to the selection menu. */
    public List<String> customMenuTitles = new ArrayList<>(Arrays.asList("查询单词"));

    /** The selection menu while it is shown. */
    public ActionMode o;

    public MenuTextView(Context context) {
        super(context);
        setTextIsSelectable(true);
    }

    public MenuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextIsSelectable(true);
    }

    public ActionMode getActionMode() {
        return o;
    }

    public void setActionMode(ActionMode actionMode) {
        this.o = actionMode;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return super.startActionMode(new ActionModeCallbackWrapper(callback, this));
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return super.startActionMode(new ActionModeCallbackWrapper(callback, this), type);
    }
}
