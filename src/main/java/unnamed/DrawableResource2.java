/*
 * Wraps a Drawable as a resource whose size is estimated from its intrinsic dimensions and whose
 * recycle does nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableResource2 extends DrawableResource<Drawable> {

    public DrawableResource2(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize() {
        // Width times height times four, floored at 1: a 10x20 drawable gives 800, while a zero or
        // negative product reports 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }

    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }
}
