/*
 * Passes a player timeout exception, wrapped as an unexpected parse exception, to the event
 * listener it is handed.
 */
package unnamed;

public final class ChannelConsumer implements ListenerRegistry.ResultListener {
    public static final ChannelConsumer INSTANCE = new ChannelConsumer();

    @Override
    public final void onSuccess(Object obj) {
        ((PlayerApi.EventListener) obj).onPlayerError(ParseException.createForUnexpected(new PlayerTimeoutException(1)));
    }
}
