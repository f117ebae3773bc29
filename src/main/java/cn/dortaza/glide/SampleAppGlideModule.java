/*
 * Configures Glide for the whole app: applyOptions sets Glide's log level to Log.DEBUG, and
 * isManifestParsingEnabled returns false.
 */
package cn.dortaza.glide;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;
import kotlin.jvm.internal.Intrinsics;

public final class SampleAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Both checks throw on a null argument before the builder is changed.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(builder, "builder");
        builder.setLogLevel(Log.DEBUG);
    }

    // Modules declared in the manifest are not parsed.
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
