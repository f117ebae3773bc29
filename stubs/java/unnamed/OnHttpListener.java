// Stands in for EasyHttp's OnHttpListener (com.hjq.http, not served): receives the outcome of a
// request on the main thread. T is the type the response is converted to.
package unnamed;

public interface OnHttpListener<T> {
    void onSucceed(T result);

    void onFail(Exception e);
}
