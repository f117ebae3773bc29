/*
 * On a tap, reads the shared player from AudioPlayerHolder and seeks it three seconds past its
 * position; the stored component is not read.
 */
package unnamed;

import android.view.View;

/** Seeks the line playing in a WordPlayerComponent2 forward by three seconds. */
public final class NextClickListener implements View.OnClickListener {
    public final WordPlayerComponent2 component;

    public NextClickListener(WordPlayerComponent2 component) {
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        InterceptorHub player = AudioPlayerHolder.getInstance();
        long duration = player.getDuration();
        long target = player.getPosition() + 3000L;
        // The target is capped at the duration only when the duration is positive, e.g. position
        // 58000 and duration 60000 seek to 60000; with duration 0 the raw target is used.
        player.seekTo(duration > 0 ? Math.min(target, duration) : target, false);
    }
}
