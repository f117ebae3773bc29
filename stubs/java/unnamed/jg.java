package unnamed;

import android.content.Context;

/** Stands in for CameraX's CameraXConfig (obfuscated jg): the app context the camera uses. */
public class jg {
    public final Context context;

    public jg(Context context, Object unused) {
        this.context = context.getApplicationContext();
    }
}
