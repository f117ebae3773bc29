/*
 * Player API that also exposes its session, with a listener whose loading and active callbacks are
 * optional.
 */
package unnamed;

public interface PlayerHost2 extends PlayerApi {

    PlayerSession getSession();

    interface Listener {

        default void onLoadingChanged(boolean isLoading) {}

        default void onActiveChanged(boolean isActive) {}
    }
}
