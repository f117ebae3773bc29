/*
 * A page sets the url provider and the body, then calls start. start posts the body on a
 * background thread named "CallbackRequest" and passes the status code and response text to the
 * handler. Both onResult and onError run on that background thread, not the main one.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a JSON body to the url a page asked for (its callback url plus suffix), on a background
 * thread, and hands the answer to a CallbackResultHandler.
 */
public final class CallbackRequest {
    public final BaseFragmentPage page;
    public CallbackUrlProvider callback;
    public JsonBody body;

    public CallbackRequest(BaseFragmentPage page) {
        this.page = page;
    }

    public void setCallback(CallbackUrlProvider callback) {
        this.callback = callback;
    }

    public void start(final CallbackResultHandler handler) {
        // With no provider set, nothing is sent and the handler is never called.
        if (callback == null) {
            return;
        }
        // Only a provider that also implements CallbackSuffixProvider adds a suffix, and a null
        // suffix counts as none: "base" plus "/done" gives "base/done".
        String suffix = callback instanceof CallbackSuffixProvider ? ((CallbackSuffixProvider) callback).getCallBackSuffix() : "";
        final String url = callback.getCallBackUrl() + (suffix == null ? "" : suffix);
        // The url and json are captured before the thread starts, so changing callback or body
        // afterwards does not affect this request.
        final String json = body == null || body.json == null ? "" : body.json;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    int code;
                    ByteArrayOutputStream text = new ByteArrayOutputStream();
                    try {
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(json.getBytes(StandardCharsets.UTF_8));
                        }
                        // getResponseCode completes the request and blocks until the status line
                        // arrives.
                        code = connection.getResponseCode();
                        // For codes of 400 and up the error stream is read instead. It may be null
                        // when the server sent no body, and then the text stays empty.
                        try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                            if (in != null) {
                                byte[] buffer = new byte[4096];
                                int n;
                                // read returns -1 at the end of the stream, which ends the loop.
                                while ((n = in.read(buffer)) > 0) {
                                    text.write(buffer, 0, n);
                                }
                            }
                        }
                    } finally {
                        // disconnect runs even when the write or read throws; that exception then
                        // reaches onError.
                        connection.disconnect();
                    }
                    // The bytes are decoded as UTF-8 whatever charset the server declared.
                    handler.onResult(code, text.toString("UTF-8"));
                } catch (Exception e) {
                    handler.onError(e);
                }
            }
        }, "CallbackRequest").start();
    }
}
