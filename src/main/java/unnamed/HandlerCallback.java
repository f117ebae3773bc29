package unnamed;

/**
 * Adapts a bridge ResultHandler to a one-argument function. A null result fails the not-null check
 * before reaching the handler.
 */
public final class HandlerCallback extends Lambda implements ActionFunction {
    public final ResultHandler<String> $handler;

    public HandlerCallback(ResultHandler<String> handler) {
        super(1);
        this.$handler = handler;
    }

    @Override
    public Object invoke(Object value) {
        String it = (String) value;
        Intrinsics.checkNotNullParameter(it, "it");
        this.$handler.accept(it);
        return Unit.INSTANCE;
    }
}
