package unnamed;

import android.view.View;

import xyz.doikki.videoplayer.player.VideoView;

/** Play/pause button of the video sentence player; the player's state change updates the button. */
public final class SelectButtonListener implements View.OnClickListener {
    public final LinePlayerFragment fragment;

    public SelectButtonListener(LinePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        VideoView player = fragment.videoView;
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.resume();
        }
    }
}
