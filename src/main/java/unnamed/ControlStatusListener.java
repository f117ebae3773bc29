/*
 * Passes AudioEffect control-status changes on to an AudioEffectOwner as a call with no arguments,
 * dropping the effect and the granted flag.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.media.audiofx.AudioEffect;

public final class ControlStatusListener implements AudioEffect.OnControlStatusChangeListener {
    public final AudioEffectOwner owner;

    public ControlStatusListener(AudioEffectOwner audioEffectOwner) {
        this.owner = audioEffectOwner;
    }

    @Override
    public final void onControlStatusChange(AudioEffect audioEffect, boolean controlGranted) {
        AudioEffectOwner audioEffectOwner = this.owner;
        // Throws if the listener was built with a null owner, before the owner is called.
        Intrinsics.checkNotNullParameter(audioEffectOwner, "this$0");
        audioEffectOwner.onControlStatusChanged();
    }
}
