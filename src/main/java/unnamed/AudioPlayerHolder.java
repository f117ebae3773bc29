/*
 * Builds the shared InterceptorHub on the first getInstance call from the interceptor list and
 * playback manager holder kept on ImageLoaderRegistry. Every later call hands back that cached
 * object.
 */
package unnamed;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class AudioPlayerHolder {

    public static final InterceptorHub getInstance() {
        if (instance == null) {
            ImageLoaderRegistry registry = ImageLoaderRegistry.instance;
            List<Pair<Interceptor, String>> list = ImageLoaderRegistry.interceptors;
            PlaybackManagerHolder holder = ImageLoaderRegistry.playbackManagerHolder;

            instance = new InterceptorHub(list, null, holder);
        }
        InterceptorHub inter = instance;
        Intrinsics.checkNotNull(inter);
        return inter;

    }


    public static InterceptorHub instance;

}
