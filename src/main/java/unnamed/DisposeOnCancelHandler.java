/*
 * Ties a DisposableHandle to cancellation: whether it is reached through onCancellation or through
 * invoke as a Function1, the handle is disposed.
 */
package unnamed;

public final class DisposeOnCancelHandler extends CancellationHandler{

    public final DisposableHandle handle;

    public DisposeOnCancelHandler(DisposableHandle handle){
        this.handle=handle;
    }


    /**
     * The cause is ignored; any cancellation, with or without a cause, disposes the handle.
     */
    @Override
    public void onCancellation(Throwable cause){
        this.handle.dispose();
    }

    @Override
    public Object invoke(Object object){
        // The argument is cast but not otherwise used, so invoke behaves the same as
        // onCancellation.
        Throwable throwable=(Throwable)object;
        this.handle.dispose();
        return Unit.INSTANCE;
    }

    @Override
    public String toString(){
        // Produces text such as "DisposeOnCancel[" followed by the handle's own toString and "]".
        return StringBuilderFactory.newBuilder("DisposeOnCancel[").append(this.handle).append(']').toString();
    }
}
