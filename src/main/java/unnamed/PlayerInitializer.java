package unnamed;

import android.content.Context;

import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

/** DKPlayer's app-wide settings, set once before the first video plays (each video view brings its own player). */
public final class PlayerInitializer {
    private static boolean initialized;

    private PlayerInitializer() {
    }

    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                .setPlayOnMobileNetwork(true)
                .setEnableAudioFocus(true)
                .build());
        initialized = true;
    }
}
