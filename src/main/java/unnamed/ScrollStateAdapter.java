package unnamed;

import android.widget.ExpandableListAdapter;

/**
 * An expandable list adapter that tells, for the entry at the top of the list, how the list
 * should treat scrolling there: 1 nothing more, 2 the group header stays pinned.
 */
public interface ScrollStateAdapter extends ExpandableListAdapter {
    int getScrollState(int groupPosition, int childPosition);
}
