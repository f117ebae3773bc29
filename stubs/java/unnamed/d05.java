// Stands in for OkHttp's OkHttpClient as the EasyHttp configuration (u83) holds it; okhttp is not
// on the class path and the app's requests go through ktor. Keeps the time-outs it was built with.
package unnamed;

public final class d05 {
    public static final class Builder {
        public long connectTimeoutMs = 10_000L;
        public long readTimeoutMs = 10_000L;
    }

    public final long connectTimeoutMs;
    public final long readTimeoutMs;

    public d05(Builder builder) {
        connectTimeoutMs = builder.connectTimeoutMs;
        readTimeoutMs = builder.readTimeoutMs;
    }

    public static Builder a() {
        return new Builder();
    }
}
