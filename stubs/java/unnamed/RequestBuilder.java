// Stands in for EasyHttp's request builder (com.hjq.http, not served) as the app uses it: the body
// is sent with PUT (EasyHttp.put) on OkHttp to the address the api object names, with its
// headers and the time-outs of the configured client (u83.h.d). The answer is converted by the
// configured ResponseConverter (u83.h.b), and the result or exception goes to the callback on the
// main thread, unless the owner is destroyed by then.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class RequestBuilder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final LifecycleOwner lifecycleOwner;
    public RequestApi requestApi;
    public RequestBody body;

    public RequestBuilder(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public RequestBuilder api(RequestApi api) {
        this.requestApi = api;
        return this;
    }

    public <T> void request(ResultCallback<T> callback) {
        u83 config = u83.h;
        ResponseConverter converter = (ResponseConverter) config.b;
        String url = requestApi.getHost() + requestApi.getApi();
        RequestInfo<T> requestInfo = new RequestInfo<>(url);
        Request.Builder builder = new Request.Builder().url(url).put(body);
        for (Map.Entry<String, String> header : requestApi.getHeaders("PUT").entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(config.d.connectTimeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(config.d.readTimeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(config.d.readTimeoutMs, TimeUnit.MILLISECONDS)
                .build();
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, okhttp3.Response okResponse) {
                Object result;
                try {
                    Response response = new Response();
                    response.code = okResponse.code();
                    response.message = okResponse.message();
                    response.rawBody = okResponse;
                    okhttp3.ResponseBody okBody = okResponse.body();
                    if (okBody != null) {
                        response.responseBody = new ResponseBody(okBody.byteStream(), okBody.contentLength());
                    }
                    result = converter.convertResponse(requestInfo, response, callback.resultType());
                } catch (Exception e) {
                    okResponse.close();
                    deliver(callback, null, converter.mapException(requestInfo, e));
                    return;
                }
                // A stream or body result is read by the listener, which then owns it.
                if (!(result instanceof InputStream || result instanceof ResponseBody || result instanceof Response)) {
                    okResponse.close();
                }
                deliver(callback, result, null);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, converter.mapException(requestInfo, e));
            }
        });
    }

    private void deliver(ResultCallback<?> callback, Object result, Exception error) {
        MAIN.post(() -> {
            if (lifecycleOwner != null && lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            if (error != null) {
                callback.onFail(error);
            } else {
                callback.onSucceed(result);
            }
        });
    }
}
