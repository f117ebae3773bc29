package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stands in for greenrobot's EventBus: the default bus and its subscriber registration, the
 * members the pages call. The served bus (org.greenrobot:eventbus) refuses a subscriber without
 * @Subscribe methods, which is what CropFragment registers; nothing in the app posts an event.
 */
public final class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    private final Set<Object> subscribers = new LinkedHashSet<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
