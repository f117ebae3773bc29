/*
 * Two-level cache of values, keyed first by serial descriptor and then by a typed key, backed by
 * concurrent maps. getOrPut returns the cached value, or computes one from the supplier and stores
 * it. getCached only reads and gives null on a miss.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SerializerCache {

    public final static class CacheKey<T> {}

    public final Map<SerialDescriptor, Map<CacheKey<Object>, Object>> cache = new ConcurrentHashMap<>(1);

    public final <T> T getOrPut(SerialDescriptor descriptor, CacheKey<T> key, Function0<? extends T> defaultValue) {
        Intrinsics.f(descriptor, "descriptor");
        Intrinsics.f(key, "key");
        Intrinsics.f(defaultValue, "defaultValue");
        // A null cached value counts as absent, so the value is computed again.
        T cached = getCached(descriptor, key);
        if (cached != null) {
            return cached;
        }
        // The lookup and the store are separate steps, so two callers may both compute a value,
        // and the later put replaces the earlier one.
        T value = defaultValue.e();
        Intrinsics.f(descriptor, "descriptor");
        Intrinsics.f(key, "key");
        Intrinsics.f(value, "value");
        Map<CacheKey<Object>, Object> objectObjectMap = cache.get(descriptor);
        // The first value stored for a descriptor creates its inner map, with initial capacity 1.
        if (objectObjectMap == null) {
            ConcurrentHashMap<CacheKey<Object>, Object> concurrentHashMap = new ConcurrentHashMap<>(1);
            cache.put(descriptor, concurrentHashMap);
            objectObjectMap = concurrentHashMap;
        }
        ((Map) objectObjectMap).put(key, value);
        return value;
    }

    public final <T> T getCached(SerialDescriptor kSerialClassDesc, CacheKey<T> key) {
        Object t;

        Intrinsics.f(kSerialClassDesc, "descriptor");
        Intrinsics.f(key, "key");

        Map<CacheKey<Object>, Object> map = cache.get(kSerialClassDesc);
        if (map != null) {
            t = map.get(key);
        } else {
            t = null;
        }
        return t != null ? (T) t : null;
    }
}
