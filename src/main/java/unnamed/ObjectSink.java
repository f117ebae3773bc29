/*
 * Shared consumer that ignores its argument; it only reads a shared value and discards it.
 */
package unnamed;

public final class ObjectSink implements ObjectConsumer {
    public static final ObjectSink INSTANCE = new ObjectSink();

    @Override
    public final void accept(Object obj) {
        int i = SharedState.instance.value;
    }
}
