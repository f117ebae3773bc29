/*
 * Contract for a controller holding a Resource3 item. It sets a listener, reports active and ready
 * state, checks whether an item is accepted, and sets mute and play-when-ready.
 */
package unnamed;

public interface PlaybackController2 {

    void setListener(PlaybackSession.Binder listener);

    Resource3 getItem();

    boolean acceptsItem(final Resource3 i);

    boolean isActive();

    boolean isReady();

    void setMuted(boolean muted);

    void setPlayWhenReady(boolean playWhenReady);
}
