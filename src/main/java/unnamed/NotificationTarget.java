/*
 * Image load callback that sets an arriving bitmap as the notification's large icon. It then
 * reposts the notification built from the same builder under id 412 through the holder's manager.
 */
package unnamed;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class NotificationTarget implements ImageLoadCallback2 {
    public final NotificationBuilderCompat notificationBuilder;
    public final NotificationHolder notificationHolder;

    @Override
    public void onResourceReady(Bitmap bitmap) {
        // A null bitmap or a missing manager leaves the notification untouched; clearing a load
        // does nothing either.
        if (bitmap == null) {
            return;
        }
        this.notificationBuilder.setLargeIcon(bitmap);
        NotificationManager m = this.notificationHolder.manager;
        if (m != null) {
            m.notify(412, this.notificationBuilder.build());
        }
    }

    public NotificationTarget(NotificationBuilderCompat builder, NotificationHolder holder) {
        this.notificationBuilder = builder;
        this.notificationHolder = holder;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
