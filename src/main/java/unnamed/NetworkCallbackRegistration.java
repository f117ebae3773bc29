/*
 * Adds and removes one boolean listener on the shared ConnectivityRegistry of the application
 * context. register adds the listener and lets the registry register its system callback if
 * needed. unregister removes the listener and unregisters the network callback once no listeners
 * remain. Each change holds the registry's lock, so the listener set and the registered flag
 * change together.
 */
package unnamed;

import android.content.Context;

public final class NetworkCallbackRegistration implements BooleanResultSource {
    public final Context appContext;
    public final BooleanResultSource.BooleanCallback listener;

    public NetworkCallbackRegistration(Context context, BooleanResultSource.BooleanCallback booleanCallback) {
        this.appContext = context.getApplicationContext();
        this.listener = booleanCallback;
    }

    @Override
    public void release() {
    }

    @Override
    public void unregister() {
        ConnectivityRegistry registry = ConnectivityRegistry.get(this.appContext);
        BooleanResultSource.BooleanCallback listener = this.listener;
        synchronized (registry) {
            // Removing a listener that was never added leaves the set unchanged but still runs the
            // empty check below.
            registry.listeners.remove(listener);
            // The system callback is dropped once the last listener is gone.
            if (registry.registered && registry.listeners.isEmpty()) {
                ConnectivityRegistry.NetworkCallbackMonitor monitor = (ConnectivityRegistry.NetworkCallbackMonitor) registry.monitor;
                monitor.connectivityManagerSupplier.get().unregisterNetworkCallback(monitor.networkCallback);
                registry.registered = false;
            }
        }
    }

    @Override
    public void register() {
        ConnectivityRegistry registry = ConnectivityRegistry.get(this.appContext);
        BooleanResultSource.BooleanCallback listener = this.listener;
        synchronized (registry) {
            registry.listeners.add(listener);
            registry.registerIfNeeded();
        }
    }
}
