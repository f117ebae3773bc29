/*
 * Relays control-status changes of an Android AudioEffect to its owner, calling
 * onControlStatusChanged whichever effect fired and whether or not control was granted.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.media.audiofx.AudioEffect;

public final class AudioControlListener implements AudioEffect.OnControlStatusChangeListener {
    public final AudioEffectOwner owner;

    public AudioControlListener(AudioEffectOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onControlStatusChange(AudioEffect audioEffect, boolean controlGranted) {
        AudioEffectOwner owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.onControlStatusChanged();
    }
}
