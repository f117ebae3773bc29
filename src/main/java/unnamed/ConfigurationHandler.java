/*
 * Result listener that holds three collaborators. On success, it only checks the object it
 * receives.
 */
package unnamed;

import java.util.Objects;

public final class ConfigurationHandler implements ListenerRegistry.ResultListener {
    public final PlaybackAnalyticsListener.RequestListener listenerA;
    public final ConfigStore listenerB;
    public final AuthStore listenerC;

    @Override
    public final void onSuccess(Object obj) {
        // The casts throw ClassCastException for any other listener type, and requireNonNull
        // throws for null.
        Objects.requireNonNull((PlaybackAnalyticsCollector) (PlaybackAnalyticsListener) obj);
    }

    /**
     * Stores the three arguments as given, without null checks.
     */
    public ConfigurationHandler(PlaybackAnalyticsListener.RequestListener requestListener, ConfigStore listenerB, AuthStore listenerC) {
        this.listenerA = requestListener;
        this.listenerB = listenerB;
        this.listenerC = listenerC;
    }
}
