package cn.dortaza.glide;

import android.content.Context;
import android.util.Log;

import unnamed.AppGlideModule;
import unnamed.GlideBuilder;
import unnamed.Intrinsics;

public final class SampleAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(builder, "builder");
        // Glide's internal log level is raised to Log.DEBUG; the context is not used.
        builder.logLevel = Log.DEBUG;
    }

    // Modules declared in the manifest are not parsed.
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
