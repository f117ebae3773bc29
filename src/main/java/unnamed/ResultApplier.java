/*
 * Listener event that passes the stored playback info's loading flag to two callbacks, C and then
 * i, of each listener it is invoked with.
 */
package unnamed;

public final class ResultApplier implements ListenerSet.Event {
    public final PlaybackInfo playbackInfo;

    public ResultApplier(PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    @Override
    public final void invoke(Object obj) {
        PlaybackInfo playbackInfo = this.playbackInfo;
        Player.EventListener listener = (Player.EventListener) obj;
        listener.C(playbackInfo.isLoading);
        listener.i(playbackInfo.isLoading);
    }
}
