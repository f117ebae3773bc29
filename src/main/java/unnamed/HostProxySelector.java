package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * A {@link ProxySelector} which wraps a delegate {@link ProxySelector} to disable the proxy for a
 * specific host.
 */
public class HostProxySelector extends ProxySelector {

    /**
     * Shared by every matching select call. Arrays.asList is fixed-size, so callers cannot add or
     * remove entries.
     */
    public static final List<Proxy> NO_PROXY_LIST = Arrays.asList(Proxy.NO_PROXY);

    public final String host;
    public final int port;
    public final ProxySelector delegate;

    /**
     * Constructor
     *
     * @param delegate the delegate ProxySelector
     * @param host the host for which proxy should be disabled
     * @param port the port for which proxy should be disabled
     */
    public HostProxySelector(ProxySelector delegate, final String host, final int port) {
        Objects.requireNonNull(delegate);
        this.delegate = delegate;

        Objects.requireNonNull(host);
        this.host = host;
        this.port = port;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.net.ProxySelector#connectFailed(java.net.URI,
     * java.net.SocketAddress, java.io.IOException)
     */
    @Override
    public void connectFailed(URI uri, SocketAddress socketAddress, IOException exception) {
        // Failures are always forwarded, even for the host that bypasses the proxy.
        delegate.connectFailed(uri, socketAddress, exception);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.net.ProxySelector#select(java.net.URI)
     */
    @Override
    public List<Proxy> select(URI uri) {
        // Host comparison is exact and case-sensitive. A URI without an explicit port reports -1,
        // so it matches only when port is -1. A null host falls through to the delegate.
        if(host.equals(uri.getHost()) && port == uri.getPort()) {
            return NO_PROXY_LIST;
        } else { return delegate.select(uri); }
    }

}
