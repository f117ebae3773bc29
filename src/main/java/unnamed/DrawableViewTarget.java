/*
 * Image target that puts a loaded Drawable into the ImageView it wraps.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Shows a loaded {@link Drawable} in an {@link ImageView}.
 */
public class DrawableViewTarget
        extends ImageTarget {
    @Override
    public void setResource(final Object resource) {
        // The resource must be a Drawable; anything else throws ClassCastException here.
        Drawable image = (Drawable) resource;

        ImageView imageView = (ImageView) this.view;

        imageView.setImageDrawable(image);
    }

    public DrawableViewTarget(
            final ImageView target
    ) {
        super(target);
    }
}
