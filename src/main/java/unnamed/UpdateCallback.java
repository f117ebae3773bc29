/*
 * Pushes the controller's state to one player-event listener on each invoke. The state is read
 * when invoke runs, not when the callback is created.
 */
package unnamed;

public final class UpdateCallback implements ListenerQueue.ResultListener {

    public final PlaybackController viewModel;

    @Override
    public final void invoke(Object obj) {
        PlaybackController controller = this.viewModel;
        ((PlayerEvents.Listener) obj).onStateChanged(controller.state);
    }

    public UpdateCallback(PlaybackController viewModel) {
        this.viewModel = viewModel;
    }
}
