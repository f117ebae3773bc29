package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * A page that plays audio through a player component: the parameters of the next playback
 * (speed) and the voice action. Pages override the names they use; the others hand on to them.
 */
public interface AudioPlayerAction {

    default Map<String, String> getParams() {
        return getSpeedParams();
    }

    default Map<String, String> getSpeedParams() {
        return getExtraParams();
    }

    /** No parameters: speed 1. */
    default Map<String, String> getExtraParams() {
        return Collections.emptyMap();
    }

    default void playVoice() {
        playWithSelectedVoice();
    }

    default void playWithSelectedVoice() {
    }
}
