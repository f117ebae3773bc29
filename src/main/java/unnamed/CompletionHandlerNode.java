/*
 * Base for completion handlers that take a Throwable and add a cancellation callback for
 * subclasses to implement.
 */
package unnamed;

public abstract class CompletionHandlerNode extends CoroutineBase implements Function1<Throwable,Unit>{

    public abstract void onCancellation(Throwable cause);
}
