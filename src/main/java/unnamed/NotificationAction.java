/*
 * Holds one notification action: an icon, a length-limited title and the intent to fire, with
 * fixed defaults for inputs, replies, semantic type and flags.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public class NotificationAction {
    public final Bundle extras;
    public final ActionInput[] remoteInputs;
    public final ActionInput[] dataInputs;
    public boolean allowReplies;
    public IconCompat icon;
    public final int semanticType;
    public CharSequence title;
    public PendingIntent actionIntent;
    public final boolean contextual;
    public boolean showsUi;
    public boolean requiresAuth;
    @Deprecated
    public int iconResId;

    public NotificationAction(int i2, CharSequence charSequence, PendingIntent pendingIntent) {
        // A resource id of 0 means the action has no icon.
        IconCompat iconCompat = i2 == 0 ? null : IconCompat.createWithResource(null, "", i2);
        Bundle bundle = new Bundle();
        this.showsUi = true;
        this.icon = iconCompat;
        if (iconCompat != null) {
            int i3 = iconCompat.mType;
            // A stored type of -1 is resolved from the icon's object; only when the type is 2 is
            // the resource id also kept in iconResId.
            if ((i3 == -1 ? IconCompat.a_2.c(iconCompat.mObj1) : i3) == 2) {
                this.iconResId = iconCompat.getResId();
            }
        }
        this.title = NotificationBuilder.limitLength(charSequence);
        this.actionIntent = pendingIntent;
        this.extras = bundle;
        this.remoteInputs = null;
        this.dataInputs = null;
        this.allowReplies = true;
        this.semanticType = 0;
        this.showsUi = true;
        this.contextual = false;
        this.requiresAuth = false;
    }

    public IconCompat getIcon() {
        // Builds the icon lazily from iconResId when only the id is set, and keeps it for later
        // calls.
        if (this.icon == null && this.iconResId != 0) {
            this.icon = IconCompat.createWithResource(null, "", this.iconResId);
        }
        return this.icon;
    }
}
