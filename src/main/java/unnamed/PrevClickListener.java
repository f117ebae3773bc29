package unnamed;

import android.view.View;

/** Seeks the line playing in a WordPlayerComponent2 back by three seconds. */
public final class PrevClickListener implements View.OnClickListener {
    public final WordPlayerComponent2 component;

    public PrevClickListener(WordPlayerComponent2 component) {
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        InterceptorHub player = AudioPlayerHolder.getInstance();
        player.seekTo(Math.max(0L, player.getPosition() - 3000L), false);
    }
}
