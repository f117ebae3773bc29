/*
 * Builds a new LinePlayerFragment on each invoke; resolvePage registers the shared INSTANCE under
 * the route key video.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VideoPageFactory extends Lambda implements Function0 {
    public static final VideoPageFactory INSTANCE = new VideoPageFactory();

    @Override
    public Object invoke() {
        return new LinePlayerFragment();
    }

    public VideoPageFactory() {
        super(0);
    }
}
