/*
 * Measures text width with a paint set up from a TextAppearance and caches the result until it is
 * marked dirty. setFont pushes measure and draw state into the paint, marks the cache dirty and
 * notifies the owner. The font callback marks the cache dirty again and notifies the weakly held
 * StateCallback when a font load fails or completes asynchronously.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public class TextWidthMeasurer {

    public TextAppearance font;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final FontCallback fontCallback =
            new FontCallback() {
                @Override
                public void onFontRetrievalFailed(int reason) {
                    widthDirty = true;
                    StateCallback delegate = callbackRef.get();
                    if (delegate != null) {
                        delegate.onFontChanged();
                    }
                }

                @Override
                public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
                    // A synchronous result needs no notice here, because setFont marks the width
                    // dirty and notifies the owner itself right after.
                    if (fontResolvedSynchronously) {
                        return;
                    }
                    widthDirty = true;
                    StateCallback delegate = callbackRef.get();
                    if (delegate != null) {
                        delegate.onFontChanged();
                    }
                }
            };

    public boolean widthDirty = true;
    public float cachedWidth;

    /**
     * get() returns null once the owner is collected, so every use checks it first.
     */
    public WeakReference<StateCallback> callbackRef = new WeakReference<>(null);

    public TextWidthMeasurer(StateCallback callback) {
        callbackRef = new WeakReference<>(callback);
    }

    /**
     * While the cache is clean, any text argument gets the last measured width; only the dirty
     * flag decides whether to measure again.
     */
    public float getTextWidth(String text) {
        if (!widthDirty) {
            return cachedWidth;
        }
        float width;

        if (text == null) {
            // Null text measures as 0, and that 0 is cached like any other width.
            width = 0;
        } else {
            width = textPaint.measureText((CharSequence) text, 0, text.length());
        }
        cachedWidth = width;
        widthDirty = false;
        return width;
    }

    public void setFont(TextAppearance font, Context context) {
        // Setting the same instance, or null twice, changes nothing and sends no notifications.
        if (this.font != font) {
            this.font = font;
            if (this.font != null) {
                font.updateMeasureState(context, textPaint, fontCallback);
                StateCallback delegate = callbackRef.get();
                if (delegate != null) {
                    // The owner's drawable state is copied into the paint before updateDrawState
                    // runs.
                    textPaint.drawableState = delegate.getState();
                }
                font.updateDrawState(context, textPaint, fontCallback);
                widthDirty = true;
            }

            // The owner is notified even when the font is set to null, but the dirty flag is not
            // set then, so a previously cached width is still returned.
            StateCallback delegate = callbackRef.get();
            if (delegate != null) {
                delegate.onFontChanged();
                delegate.onStateChange(delegate.getState());
            }
        }
    }

    public interface StateCallback {
        void onFontChanged();

        boolean onStateChange(int[] state);

        int[] getState();
    }
}
