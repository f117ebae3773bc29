/*
 * Callback pair for font loading, reporting either a failure reason or the loaded typeface.
 */
package unnamed;

import android.graphics.Typeface;

public abstract class FontCallback
{
	public abstract void onFontRetrievalFailed(int reason);
	public abstract void onFontRetrieved(Typeface typeface, boolean cacheHit);
}
