/*
 * Logs an ol2 output under the result's b field as tag. It writes an opening "metadata [" line
 * with result.b(metadataKey) appended, then calls result.d with the writer and a two-space prefix,
 * then logs a closing "]".
 */
package unnamed;

import android.util.Log;

public final class MetadataOutputLogger implements sl2.ResultListener {

    public final px1.RequestListener metadataKey;
    public final t62 metadataWriter;

    public MetadataOutputLogger(px1.RequestListener metadataKey, t62 metadataWriter) {
        this.metadataKey = metadataKey;
        this.metadataWriter = metadataWriter;
    }

    @Override
    public final void onOutput(Object EmbeddedMetadataResult) {
        px1.RequestListener metadataKey = this.metadataKey;
        t62 metadataWriter = this.metadataWriter;
        // The argument must be an ol2, or the cast throws ClassCastException.
        ol2 result = (ol2) (px1) EmbeddedMetadataResult;
        String text = String.valueOf(result.b(metadataKey));
        Log.d(result.b, text.length() != 0 ? "metadata [".concat(text) : new String("metadata ["));
        result.d(metadataWriter, "  ");
        Log.d(result.b, "]");
    }
}
