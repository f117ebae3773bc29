// Stands in for EasyHttp's EasyConfig (com.hjq.http, not served): the global HTTP configuration
// (a server, b request handler, c log strategy, d client, g logging on); h is the one in use.
package unnamed;

public final class u83 {
    public static u83 h;

    public ApiServer a;
    public Object b;
    public q93 c;
    public d05 d;
    public boolean g;

    public u83(d05 client) {
        d = client;
    }
}
