/*
 * Holds an exception and, when run, passes it to onError on the controller held by the given
 * PlayerController.Holder.
 */
package unnamed;

public final class ErrorDispatchRunnable implements Runnable {
   public final PlayerController.Holder callback;
   public final Exception error;

   @Override
   public final void run() {
      // The holder's controller is read at run time, not when the task is built.
      PlayerController controller = this.callback.controller;
      int sdkVersion = PlatformInfo.sdkVersion;
      controller.onError(this.error);
   }

   public ErrorDispatchRunnable(PlayerController.Holder callback, Exception error) {
      this.callback = callback;
      this.error = error;
   }
}
