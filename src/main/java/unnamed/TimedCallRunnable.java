/*
 * Defers a timed event. It captures the holder, position and time at construction, and when run
 * passes the position and time to the holder's controller's onTimedEvent.
 */
package unnamed;

public final class TimedCallRunnable implements Runnable {

   public final PlayerController.Holder holder;
   public final int position;
   public final long timeMillis;

   @Override
   public final void run() {
      PlayerController.Holder holder = this.holder;
      int position = this.position;
      long timeMillis = this.timeMillis;
      PlayerController controller = holder.controller;
      int sdkInt = AndroidVersion.SDK_INT;
      controller.onTimedEvent(position, timeMillis);
   }

   public TimedCallRunnable(PlayerController.Holder holder, int position, long timeMillis) {
      this.holder = holder;
      this.position = position;
      this.timeMillis = timeMillis;
   }
}
