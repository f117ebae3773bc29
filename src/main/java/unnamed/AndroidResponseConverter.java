/*
 * Turns an HTTP response into the type the caller asked for, and turns low-level failures into the
 * converter's own exceptions with localized messages. convertResponse works through a fixed order.
 * A request for the raw Response returns at once. A non-2xx status throws. Next come the
 * body-typed cases: VoidResponse, ResponseBody, byte arrays, InputStream and Bitmap. Any other
 * type reads the body as text, reports it, and returns it as a string or as a Gson-parsed object.
 * mapException returns the converter's own exceptions unchanged and wraps timeouts, unknown hosts
 * and other I/O errors, checking the active network to tell a server problem from a missing
 * connection.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.dortaza.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Objects;

public final class AndroidResponseConverter implements ResponseConverter {
    public final Application application;

    public AndroidResponseConverter(Application application) {
        this.application = application;
    }

    @Override
    public Object convertResponse(RequestInfo<?> requestInfo, Response response, Type type) throws IOException, ParseFailureException, EmptyBodyException, HttpException {
        // This check comes before the status check, so a caller asking for Response gets error
        // responses too instead of an HttpException.
        if (Response.class.equals(type)) {
            return response;
        }
        // Both bounds are inclusive: 204 counts as success, while 199 or 304 throws.
        boolean isSuccessful = 200 <= response.code && response.code <= 299;
        if (!isSuccessful) {
            // The message comes from a string resource with two format arguments: the status code,
            // then the status message.
            throw new HttpException(String.format(application.getString(R.string.http_exception_message), response.code, response.message), response);
        }
        // VoidResponse returns rawBody before the null-body check, so it still works on responses
        // that have no body.
        if (VoidResponse.class.equals(type)) {
            return response.rawBody;
        }
        ResponseBody responseBody = response.responseBody;
        // Every case below reads the body, so a missing body stops here with EmptyBodyException.
        if (responseBody == null)
            throw new EmptyBodyException(application.getString(R.string.http_exception_empty_body));
        if (ResponseBody.class.equals(type)) {
            return responseBody;
        }
        // This branch is taken only when the type is a GenericArrayType whose component is
        // primitive byte.
        if (type instanceof GenericArrayType) {
            Type type1 = ((GenericArrayType) type).getGenericComponentType();
            if (Byte.TYPE.equals(type1)) {
                long contentLength = responseBody.contentLength();
                // A length of -1 means unknown and passes this check; a known length above
                // Integer.MAX_VALUE cannot fit in one array.
                if (contentLength > Integer.MAX_VALUE)
                    throw new IOException("Cannot buffer entire body for content length: " + contentLength);
                byte[] bytes;
                // try-with-resources closes the source even when the read throws.
                try (BodySource source = responseBody.source()) {
                    bytes = source.readByteArray();
                }
                int length = bytes.length;
                // A known length must match the bytes read: a header of 100 with 80 bytes read
                // throws, while -1 skips the check.
                if (contentLength != -1L && contentLength != length)
                    throw new IOException("Content-Length (" + contentLength + ") and stream length (" + length + ") disagree");
                return bytes;
            }
        }
        // The source is not closed here, so the caller owns the stream. The bitmap decode closes
        // the source once it is done.
        if (InputStream.class.equals(type)) {
            return responseBody.source().inputStream();
        } else if (Bitmap.class.equals(type)) {
            // BitmapFactory.decodeStream returns null for data it cannot decode, so a null Bitmap
            // can be returned here.
            try (BodySource source = responseBody.source()) {
                return BitmapFactory.decodeStream(source.inputStream());
            }
        }

        String rawBody;
        try {
            // A read failure is reported as ParseFailureException rather than IOException, so
            // callers see a single failure type for both reading and parsing.
            rawBody = responseBody.string();
        } catch (IOException e) {
            throw new ParseFailureException("读取异常", e);
        }
        // The report runs before the String return, so the raw text is reported both for string
        // results and for parsed results.
        ErrorNotifier.report(requestInfo, rawBody);
        if (String.class.equals(type))
            return rawBody;
        Object result;
        try {
            // Gson parses straight into the requested generic type; its JsonParseException is
            // rewrapped like the read failure above.
            result = GsonProvider.get().fromJson(rawBody, type);
        } catch (com.google.gson.JsonParseException e) {
            throw new ParseFailureException("读取异常", e);
        }
        if (result instanceof ParsedResult) {
            Objects.requireNonNull((ParsedResult) result);
        }
        return result;
    }

    // 自定义的异常包含自定义的信息，不进行转换
    @Override
    public Exception mapException(RequestInfo<?> requestInfo, Exception e) {
        if (e instanceof WrappedThrowableBase) {
            // already one of the converter's own exceptions
            boolean isResultException = e instanceof ResultException;
            return e;
        } else if (e instanceof SocketTimeoutException) {
            // The timeout and unknown-host branches must stay ahead of the IOException branch,
            // because both are IOException subclasses and would otherwise get the generic I/O
            // message.
            return new WrappedFailureException(application.getString(R.string.SocketTimeoutException), e);
        } else if (e instanceof UnknownHostException) {
            ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no active network, which the next
            // line treats as not connected.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            // An unknown host while a network is connected is reported as a server problem;
            // without a connection it is reported as no connection.
            if (isConnected) {
                return new ServerException(application.getString(R.string.UnknownHostException1), e);
            } else {
                return new NoConnectionException(application.getString(R.string.UnknownHostException2), e);
            }
        } else if (e instanceof IOException) {
            return new IoFailureException(application.getString(R.string.io_exception_wrapped_failure), e);
        } else {
            // Any other exception is wrapped with its own message and kept as the cause.
            return new WrappedThrowableBase(e.getMessage(), e);
        }
    }
}
