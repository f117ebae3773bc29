/*
 * Applies a bitmap transformation to drawables by converting the drawable to a pooled bitmap,
 * transforming that, and wrapping the result back into a drawable resource. Equality, hashing and
 * the cache-key digest all defer to the wrapped bitmap transformation, so two wrappers around
 * equal transforms are interchangeable as cache keys whatever their isRequired flag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

/**
 * Wraps a {@link Bitmap} based {@link Transformation} and applies it to {@link Drawable}s.
 */
public class DrawableTransformation implements Transformation<Drawable> {
    public final Transformation<Bitmap> bitmapTransform;
    /**
     * When true, a drawable that cannot be converted to a bitmap is an error instead of being
     * passed through unchanged.
     */
    public final boolean isRequired;

    public DrawableTransformation(
            Transformation<Bitmap> bitmapTransformation, boolean isRequired) {
        this.bitmapTransform = bitmapTransformation;
        this.isRequired = isRequired;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DrawableTransformation) {
            DrawableTransformation other = (DrawableTransformation) o;
            return bitmapTransform.equals(other.bitmapTransform);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return bitmapTransform.hashCode();
    }

    @Override
    public void b(MessageDigest messageDigest) {
        bitmapTransform.b(messageDigest);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Resource2<Drawable> a(
            Context context, Resource2<Drawable> resource, int outWidth, int outHeight) {
        BitmapPool bitmapPool = Glide.c(context).g;

        Drawable drawable = resource.get();
        Resource2<Bitmap> bitmapResource = DrawableToBitmapConverter.a(bitmapPool, drawable, outWidth, outHeight);

        if (bitmapResource != null) {
            Resource2<Bitmap> transformedResource =
                    bitmapTransform.a(context, bitmapResource, outWidth, outHeight);
            // A different resource means the bitmap was changed and must be rewrapped as a
            // drawable; the same one means nothing changed, so the intermediate bitmap is recycled
            // and the original drawable resource is returned.
            if (!transformedResource.equals(bitmapResource)) {
                return (Resource2<Drawable>) (Resource2) DrawableResourceFactory.d(context.getResources(), transformedResource);
            } else {
                transformedResource.c();
                return resource;
            }
        } else {
            if (!isRequired) {
                return resource;
            } else {
                throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
            }
        }
    }

}
