package unnamed;

import android.view.View;

/** A list row that has a container view for shared-element transitions. */
public interface ItemBinding {
    View getContainerView();

    /** The row's view (the container unless the row says otherwise). */
    default View getView() {
        return getContainerView();
    }
}
