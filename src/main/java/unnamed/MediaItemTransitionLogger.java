/*
 * Listener callback that writes one debug log line for a media item transition, naming the event
 * time and the transition reason.
 */
package unnamed;

import android.util.Log;

public final class MediaItemTransitionLogger implements ListenerRegistry.ResultListener {
   public final PlaybackListener.RequestListener eventSource;
   public final MediaEntry mediaItem;
   public final int reason;

	/**
	 * The listener must be a PlaybackEventLogger, or the cast throws ClassCastException; the line
	 * is logged under that logger's tag.
	 */
	@Override
   public final void invoke(Object listener) {
      PlaybackListener.RequestListener eventTime = this.eventSource;
      int reasonCode = this.reason;
      PlaybackEventLogger logger = (PlaybackEventLogger)((PlaybackListener)listener);
      String eventTimeText = logger.formatEventTime(eventTime);
      String reasonText;
      // Codes 0 to 3 map to REPEAT, AUTO, SEEK and PLAYLIST_CHANGED, and any other code prints ?.
      if (reasonCode != 0) {
         if (reasonCode != 1) {
            if (reasonCode != 2) {
               if (reasonCode != 3) {
                  reasonText = "?";
               } else {
                  reasonText = "PLAYLIST_CHANGED";
               }
            } else {
               reasonText = "SEEK";
            }
         } else {
            reasonText = "AUTO";
         }
      } else {
         reasonText = "REPEAT";
      }

      // 21 matches the fixed text: mediaItem [ (11 characters), , reason= (9) and ] (1). For
      // example, reason 2 logs mediaItem [time, reason=SEEK].
      int capacity = StringBuilderFactory.estimateLength(eventTimeText, 21);
      int reasonLength = reasonText.length();
      StringBuilder builder = StringBuilderFactory.buildWithCapacity(capacity + reasonLength, "mediaItem [", eventTimeText, ", reason=", reasonText);
      builder.append("]");
      Log.d(logger.tag, builder.toString());
   }

   public MediaItemTransitionLogger(PlaybackListener.RequestListener eventSource, MediaEntry mediaItem, int reason) {
      this.eventSource = eventSource;
      this.mediaItem = mediaItem;
      this.reason = reason;
   }
}
