package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * The shared player's settings: the configured interceptors, the chain in force, whether the
 * player is active and whether it may play at all.
 */
public final class PlayerConfig {
    public final List<Pair<Interceptor, String>> interceptors = new ArrayList<>();
    public final InterceptorChain interceptorChain = new InterceptorChain();
    public boolean active;
    public boolean enabled = true;

    public PlayerConfig(List<Pair<Interceptor, String>> interceptors) {
        if (interceptors != null) {
            this.interceptors.addAll(interceptors);
        }
        interceptorChain.interceptors.addAll(this.interceptors);
    }
}
