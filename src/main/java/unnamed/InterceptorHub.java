package unnamed;

import java.util.List;

import kotlin.Pair;

/**
 * The shared player control (AudioPlayerHolder.getInstance()): a PlaybackController whose songs
 * pass through the configured interceptors first.
 */
public final class InterceptorHub extends PlaybackController {

    /** A null config starts from the interceptors given. */
    public InterceptorHub(List<Pair<Interceptor, String>> interceptors, PlayerConfig config, PlaybackManagerHolder holder) {
        super(config != null ? config : new PlayerConfig(interceptors), holder);
    }
}
