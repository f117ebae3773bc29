// Stands in for EasyHttp's HttpCallback (com.hjq.http, not served): wraps the listener a request
// reports to and tells the request builder which type the response is converted to.
// src/main/java/unnamed/ResultCallback.java is an unrelated ExoPlayer copy that stays out of the
// build; this is the class ShowUpdateDialogTask means.
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ResultCallback<T> {
    public final OnHttpListener<T> listener;

    public ResultCallback(OnHttpListener<T> listener) {
        this.listener = listener;
    }

    /** The T the listener declares (implements OnHttpListener<T>); no body is asked for otherwise. */
    public Type resultType() {
        for (Type type : listener.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == OnHttpListener.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return VoidResponse.class;
    }

    @SuppressWarnings("unchecked")
    public void onSucceed(Object result) {
        listener.onSucceed((T) result);
    }

    public void onFail(Exception e) {
        listener.onFail(e);
    }
}
