/*
 * Stops the owner's preview through its listener at most once. The listener is cleared after
 * stopping, so a later run finds null and does nothing.
 */
package unnamed;

public final class ReleaseRunnable implements Runnable {

   public final PreviewImplementation owner;

   @Override
   public final void run() {
      PreviewImplementation target = this.owner;
      PreviewImplementationBase.Listener previewHelper = target.listener;
      if (previewHelper != null) {
         ((PreviewStopAction) previewHelper).stopPreview();
         PreviewImplementation current = this.owner;
         current.listener = null;
      }
   }

   public ReleaseRunnable(PreviewImplementation owner) {
      this.owner = owner;
   }
}
