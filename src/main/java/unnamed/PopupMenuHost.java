package unnamed;

import cn.dortaza.mpp.model.PopupItem;

import java.util.List;

import kotlin.Lazy;

/**
 * A page that gets its popup menu's choices back as a fragment result (PopupResultListener):
 * items are the menu items the choice is stored in, target the view the "edit" item edits.
 */
public abstract class PopupMenuHost {
    public Lazy<List<PopupItem>> items;
    public EditTarget target;

    /** What the "edit" menu item starts editing. */
    public interface EditTarget {
        void startEditing();
    }
}
