/*
 * Delivers one stored event to a listener: it casts the listener to PlayerApi.Target and passes
 * the position and both sources, which are fixed when the callback is constructed.
 */
package unnamed;

public final class ConfigureCallback implements EventDispatcher.ResultListener {
    @Override
    public final void accept(Object listener) {
        int mode = this.position;
        PlayerApi.Source first = firstSource;
        PlayerApi.Source second = this.secondSource;
        PlayerApi.Target target = (PlayerApi.Target) listener;
        // The target is told about the discontinuity before connect runs, and both calls receive
        // the same position.
        target.onDiscontinuity(mode);
        target.connect(first, second, mode);
    }

    public ConfigureCallback(int position, PlayerApi.Source firstSource, PlayerApi.Source secondSource) {
        this.position = position;
        this.firstSource = firstSource;
        this.secondSource = secondSource;
    }

    public final int position;
    public final PlayerApi.Source firstSource;
    public final PlayerApi.Source secondSource;

}
