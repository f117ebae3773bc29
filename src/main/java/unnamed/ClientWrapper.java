/*
 * Holds a ClientHost so it can act as that host's client callback.
 */
package unnamed;

public final class ClientWrapper implements ClientHost.Callbacks.ClientCallback {

    public final ClientHost client;

    public ClientWrapper(ClientHost client) {
        this.client = client;
    }
}
