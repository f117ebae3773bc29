/*
 * Callback that receives either a loaded result or a LoadError.
 */
package unnamed;

public interface ResultListener<T> {
    void onSuccess(T result);
    void onError(LoadError error);
}
