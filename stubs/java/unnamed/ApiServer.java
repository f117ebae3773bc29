// Stands in for an EasyHttp IRequestServer (com.hjq.http, not served): the API host; f() is the
// host address.
package unnamed;

public final class ApiServer {
    public final String host;

    public ApiServer(String host) {
        this.host = host;
    }

    public String f() {
        return host;
    }
}
