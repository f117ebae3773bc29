/*
 * Callback interface that applies some action to a given ImageView.
 */
package unnamed;

import android.widget.ImageView;

public interface ImageViewAction {
    void applyTo (ImageView imageView);
}
