/*
 * Stop action for a preview stream-state observer. It releases the observer as the view's active
 * one and marks the stream idle, cancels its pending future, then unregisters it from the
 * provider's registry. Each step is guarded by compare-and-set, a null check or the registry lock,
 * so a second stop finds nothing left to change.
 */
package unnamed;

import androidx.camera.view.PreviewView;

import java.util.concurrent.Future;

public final class PreviewStopAction implements RequestListener.StopAction {
   public final PreviewView.SurfaceProviderImpl previewHolder;
   public final StreamStateObserver request;
   public final Provider provider;

   public PreviewStopAction(PreviewView.SurfaceProviderImpl previewHolder, StreamStateObserver request, Provider provider) {
      this.previewHolder = previewHolder;
      this.request = request;
      this.provider = provider;
   }

   public final void stopPreview() {
      // The state is reset to IDLE only while this observer is still the active one; a newer
      // observer installed meanwhile is left alone.
      if (this.previewHolder.this$0.mActiveStreamStateObserver.compareAndSet(this.request, null)) {
         this.request.updateState(PreviewView.StreamState.IDLE);
      }
      Future pendingFuture = this.request.pendingFuture;
      if (pendingFuture != null) {
         // Passing false lets a task that is already running finish instead of interrupting it.
         pendingFuture.cancel(false);
         this.request.pendingFuture = null;
      }
      Registry registry = (Registry) this.provider.getRegistry();
      synchronized (registry.observers) {
         Registry.ObserverEntry entry = (Registry.ObserverEntry) registry.observers.remove(this.request);
         if (entry != null) {
            // The entry is deactivated under the lock before its removal task is queued, so it
            // stops being active right away.
            entry.active.set(false);
            ExecutorUtils.defaultExecutor().execute(new RemoveObserverTask(registry, entry));
         }
      }
   }
}
