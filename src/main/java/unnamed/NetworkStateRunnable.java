/*
 * Main-thread task that stores a new connectivity state on the observer owning the callback and
 * notifies its listener only when the state changed.
 */
package unnamed;

public class NetworkStateRunnable implements Runnable {
   public final ConnectivityMonitor.NetworkObserver.StateCallback callback;
   public final boolean isConnected;

   public NetworkStateRunnable(ConnectivityMonitor.NetworkObserver.StateCallback callback, boolean isConnected) {
      this.callback = callback;
      this.isConnected = isConnected;
   }

   @Override
   public void run() {
      // Checked first because the observer's state and listener are touched without locking.
      ThreadUtils.assertMainThread();
      ConnectivityMonitor.NetworkObserver observer = this.callback.this$0;
      // For example, stored true and new true leave the listener silent, while true followed by
      // false notifies with false.
      boolean wasConnected = observer.isConnected;
      observer.isConnected = this.isConnected;
      // only notify the listener when the state actually changed
      if (wasConnected != this.isConnected) {
         observer.listener.onConnectivityChanged(this.isConnected);
      }
   }
}
