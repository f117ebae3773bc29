/*
 * Caches ResourceLoadPath objects by MultiTypeKey in a TypeMap, keeps an atomically swapped
 * current key, and defines one shared fallback path typed entirely on Object.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LoaderRegistry {
    public static final ResourceLoadPath<?, ?, ?> fallbackLoader;
    public final TypeMap<MultiTypeKey, ResourceLoadPath<?, ?, ?>> methodCache = new TypeMap<>();
    public final AtomicReference<MultiTypeKey> currentKey = new AtomicReference<>();

    static {
        // The fallback has a single decode path with no decoders and a PassThroughTranscoder.
        List decodePaths = Collections.singletonList(new ResourceDecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new PassThroughTranscoder(), null));
        fallbackLoader = new ResourceLoadPath<>(Object.class, Object.class, Object.class, decodePaths, null);
    }
}
