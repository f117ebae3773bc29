// Stand-in for the OCR SDK's result listener (OnResultListener<T>), which is not served.
package unnamed;

public interface ie1<T> {
    /** The request succeeded. */
    void a(T result);

    /** The request failed. */
    void b(je1 error);
}
