/*
 * Base class for bitmap transformations. It first rejects invalid target sizes. It then turns the
 * Integer.MIN_VALUE size (Target.SIZE_ORIGINAL) into the input bitmap's own width or height. The
 * pixel work is done by the subclass's transformBitmap, using the bitmap pool from
 * Glide.get(context). The result is wrapped in a new pooled resource only when the subclass
 * returned a different bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class BitmapTransformation implements Transformation<Bitmap> {

    @Override
    public final Resource2<Bitmap> transform(Context context, Resource2<Bitmap> resource, int outWidth, int outHeight) {
        if (!GlideUtils.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException(
                    "Cannot apply transformation on width: "
                            + outWidth
                            + " or height: "
                            + outHeight
                            + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }


        BitmapPool bitmapPool = Glide.get(context).bitmapPool;
        Bitmap toTransform = resource.get();

        // Example: outWidth Integer.MIN_VALUE with a 640-pixel-wide input gives targetWidth 640.
        // Any other valid value is passed through unchanged.
        int targetWidth = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
        int targetHeight = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;

        Bitmap transformed = transformBitmap(bitmapPool, toTransform, targetWidth, targetHeight);

        final Resource2<Bitmap> result;
        // If the subclass handed back the input bitmap itself, the original resource is returned
        // as is, so the bitmap is not wrapped a second time.
        if (toTransform.equals(transformed)) {
            result = resource;
        } else {
            result = BitmapResource.obtain(transformed, bitmapPool);
        }

        return result;
    }

    public abstract Bitmap transformBitmap(
            BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);
}
