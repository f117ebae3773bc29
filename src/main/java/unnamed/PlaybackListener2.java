/*
 * Callback pair, told of a beginning and an end, each with a screen-state receiver.
 */
package unnamed;

public interface PlaybackListener2 {
    void onBegin(Receiver<ScreenState> listener);

    void onEnd(Receiver<ScreenState> listener);
}
