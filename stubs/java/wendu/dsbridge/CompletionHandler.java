// Stand-in for DSBridge's CompletionHandler (wendu.dsbridge, not served): the answer channel of
// an asynchronous native method called from the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    /** Sends the final value; the page's callback is then released. */
    void complete(T retValue);

    /** Ends the call without a value. */
    void complete();

    /** Sends an intermediate value; the page's callback stays registered. */
    void setProgressData(T value);
}
