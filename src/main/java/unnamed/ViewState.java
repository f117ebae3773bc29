/*
 * Pairs a host, cast to View, with an expansion flag and an offset.
 */
package unnamed;

import android.view.View;

public final class ViewState {
    public final View view;
    public boolean isExpanded = false;
    public int offset = 0;

    public ViewState(ViewHost vh) {
        super();
        this.view = (View)vh;
    }
}
