/*
 * A one-argument function object that sends a Throwable to two ErrorSinks, first then second, and
 * returns Unit.INSTANCE.
 */
package unnamed;

public final class ErrorForwarder extends LambdaBase implements ActionFunction {

    public final ErrorSink first;
    public final ErrorSink second;

    public ErrorForwarder(ErrorSink first, ErrorSink second) {
        super(1);
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        // A null argument reaches neither sink, but Unit is still returned.
        if (th != null) {
            this.first.onError(th);
            this.second.onError(th);
        }
        return Unit.INSTANCE;
    }
}
