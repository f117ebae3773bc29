/*
 * Owns the equalizer, bass boost and virtualizer bound to one audio session, and reapplies the
 * stored settings strings to them. attach releases any previous effects, creates new ones,
 * registers control listeners and then applies the settings through onControlStatusChanged.
 * release frees and nulls each effect, so the null checks make later calls harmless.
 */
package unnamed;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;

/**
 * The audio effects (equalizer, bass boost, virtualizer) of one player audio session. Their
 * settings strings are applied when attached and again whenever this app regains control of them.
 */
public class AudioEffectOwner {
    public Equalizer equalizer;
    public BassBoost bassBoost;
    public Virtualizer virtualizer;
    public String equalizerSettings;
    public String bassBoostSettings;
    public String virtualizerSettings;

    public void attach(int audioSessionId) {
        // Releasing first keeps a re-attach to a new session from leaving the previous session's
        // effects held.
        release();
        try {
            equalizer = new Equalizer(0, audioSessionId);
            bassBoost = new BassBoost(0, audioSessionId);
            virtualizer = new Virtualizer(0, audioSessionId);
            equalizer.setControlStatusListener(new AudioControlListener(this));
            bassBoost.setControlStatusListener(new ControlStatusListener(this));
            virtualizer.setControlStatusListener(new AudioControlListener(this));
        } catch (RuntimeException e) {
            // No effects on this device or session.
            release();
            return;
        }
        // Settings are applied only after all three effects and their listeners exist.
        onControlStatusChanged();
    }

    public void onControlStatusChanged() {
        // Any effect may be null after a failed attach or a release, so each one is checked on its
        // own.
        if (equalizer != null) {
            AudioEffectsKt.applyEqualizerSettings(equalizer, equalizerSettings);
        }
        if (bassBoost != null) {
            AudioEffectsKt.applyBassBoostSettings(bassBoost, bassBoostSettings);
        }
        if (virtualizer != null) {
            AudioEffectsKt.applyVirtualizerSettings(virtualizer, virtualizerSettings);
        }
    }

    public void release() {
        if (equalizer != null) {
            equalizer.release();
            // Nulling the field makes a second release harmless and lets onControlStatusChanged
            // skip the freed effect.
            equalizer = null;
        }
        if (bassBoost != null) {
            bassBoost.release();
            bassBoost = null;
        }
        if (virtualizer != null) {
            virtualizer.release();
            virtualizer = null;
        }
    }
}
