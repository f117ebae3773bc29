/*
 * Wraps a non-null drawable as a resource. get hands out a fresh copy from the drawable's constant
 * state when one exists. initialize prepares the bitmap behind bitmap or GIF drawables for
 * drawing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Objects;

public abstract class DrawableResource<T extends Drawable> implements Resource2, Initializable {
	public final T drawable;

    public DrawableResource(T drawable){
        Objects.requireNonNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override
    public Object get(){
        Drawable.ConstantState constantState = drawable.getConstantState();
        // A drawable without a constant state cannot be copied, so callers then share the wrapped
        // instance itself.
        return constantState == null ? drawable : constantState.newDrawable();
    }

    @Override
    public void initialize(){
        Bitmap bitmap;
        if(drawable instanceof BitmapDrawable){
            bitmap = ((BitmapDrawable)drawable).getBitmap();
        }else if(drawable instanceof GifDrawable){
            bitmap = ((GifDrawable)drawable).getFirstFrame();
        }else{
            // Other drawable types have no bitmap to prepare and are left alone.
            return;
        }
        bitmap.prepareToDraw();
    }
}
