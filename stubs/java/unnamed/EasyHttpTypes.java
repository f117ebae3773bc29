// Stands in for the request-handler side of EasyHttp (com.hjq.http, not served): the types its
// IRequestHandler contract uses, which the app's AndroidResponseConverter implements. Responses
// carry their body as a stream; the exceptions are the ones the handler maps failures to.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/** Turns a response into the type a request asked for, and failures into the app's exceptions. */
interface ResponseConverter {
    Object convertResponse(RequestInfo<?> requestInfo, Response response, Type type) throws Exception;

    Exception mapException(RequestInfo<?> requestInfo, Exception e);
}

/** The request a response belongs to. */
class RequestInfo<T> {
    public final String url;

    RequestInfo(String url) {
        this.url = url;
    }
}

/** A response: status, message and body. */
class Response {
    public int code;
    public String message;
    public Object rawBody;
    public ResponseBody responseBody;
}

/** The type a request asks for when it wants no body. */
final class VoidResponse {
}

/** A response body read from a stream. */
class ResponseBody {
    private final BodySource source;
    private final long contentLength;

    ResponseBody(InputStream in, long contentLength) {
        this.source = new BodySource(in);
        this.contentLength = contentLength;
    }

    public long contentLength() {
        return contentLength;
    }

    public BodySource source() {
        return source;
    }

    public String string() throws IOException {
        try (BodySource s = source) {
            return new String(s.readByteArray(), StandardCharsets.UTF_8);
        }
    }
}

/** The stream of a body. */
class BodySource implements Closeable {
    private final InputStream in;

    BodySource(InputStream in) {
        this.in = in;
    }

    public byte[] readByteArray() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    public InputStream inputStream() {
        return in;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}

/** Hands each raw response body to the configured request log. */
final class ErrorNotifier {
    static void report(RequestInfo<?> requestInfo, String rawBody) {
        u83 config = u83.h;
        if (config != null && config.g && config.c != null) {
            config.c.print((requestInfo != null ? requestInfo.url + "\n" : "") + rawBody);
        }
    }
}

/** A decoded result that must not be null. */
interface ParsedResult {
}

class WrappedThrowableBase extends Exception {
    WrappedThrowableBase(String message, Throwable cause) {
        super(message, cause);
    }
}

class ResultException extends WrappedThrowableBase {
    ResultException(String message, Throwable cause) {
        super(message, cause);
    }
}

class WrappedFailureException extends WrappedThrowableBase {
    WrappedFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}

class ServerException extends WrappedThrowableBase {
    ServerException(String message, Throwable cause) {
        super(message, cause);
    }
}

class NoConnectionException extends WrappedThrowableBase {
    NoConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}

class IoFailureException extends WrappedThrowableBase {
    IoFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}

class ParseFailureException extends WrappedThrowableBase {
    ParseFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}

class EmptyBodyException extends WrappedThrowableBase {
    EmptyBodyException(String message) {
        super(message, null);
    }
}

class HttpException extends WrappedThrowableBase {
    public final Response response;

    HttpException(String message, Response response) {
        super(message, null);
        this.response = response;
    }
}
