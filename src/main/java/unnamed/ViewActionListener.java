/*
 * Callback for a view being attached or detached.
 */
package unnamed;

import android.view.View;

public interface ViewActionListener {

    public void onViewAttached(View view);

    public void onViewDetached(View view);
}
