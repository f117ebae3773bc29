/*
 * Scales a bitmap so it fills the requested size, then trims the overflow evenly from both sides;
 * input that already matches is returned untouched. Output bitmaps come from the pool. The fixed
 * ID, equality and hash make every instance interchangeable as a cache key.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.security.MessageDigest;

public class CenterCropTransformation extends BitmapTransformation{

	/**
	 * Written into the digest so that cache keys differ from those of other transformations.
	 */
	public static final byte[] ID = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(CacheKey.CHARSET);

    @Override
    public Bitmap transformBitmap(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight){
        Paint paint = TransformationUtils.DEFAULT_PAINT;
        // Same-size input skips all work and returns the original bitmap, with no pool allocation.
        if(toTransform.getWidth() != outWidth || toTransform.getHeight() != outHeight){
            Matrix matrix = new Matrix();
            // Cross-multiplying compares aspect ratios without division. For 200x100 into 100x100,
            // the products are 20000 > 10000, giving scale 1.0 and dx -50. Equal ratios take the
            // width branch, which gives dy 0.
            int widthProduct = toTransform.getWidth() * outHeight;
            int heightProduct = toTransform.getHeight() * outWidth;
            float dx = 0.0F;
            float scale;
            float dy;
            // Scale so the target is fully covered, then center the overflowing axis.
            if(widthProduct > heightProduct){
                scale = (float)outHeight / toTransform.getHeight();
                dx = (outWidth - toTransform.getWidth() * scale) * 0.5F;
                dy = 0.0F;
            }else{
                scale = (float)outWidth / toTransform.getWidth();
                dy = (outHeight - toTransform.getHeight() * scale) * 0.5F;
            }
            matrix.setScale(scale, scale);
            // Offsets are rounded by adding 0.5 and truncating toward zero, so a dx of -50 becomes
            // -49.
            matrix.postTranslate((int)(dx + 0.5F), (int)(dy + 0.5F));
            Bitmap result = pool.obtain(outWidth, outHeight, TransformationUtils.getNonNullConfig(toTransform));
            result.setHasAlpha(toTransform.hasAlpha());
            TransformationUtils.applyMatrix(toTransform, result, matrix);
            toTransform = result;
        }
        return toTransform;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest){
        messageDigest.update(ID);
    }

    @Override
    public boolean equals(Object o){
        return o instanceof CenterCropTransformation;
    }

    @Override
    public int hashCode(){
        return -599754482;
    }

}
