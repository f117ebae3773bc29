package unnamed;

import android.view.View;

import xyz.doikki.videoplayer.player.VideoView;

/** Floating button of the video sentence player: plays the current line again from its start. */
public final class FabClickListener implements View.OnClickListener {
    public final LinePlayerFragment fragment;

    public FabClickListener(LinePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.seekToLine(fragment.currentLineIndex, true);
        VideoView player = fragment.videoView;
        if (player != null && !player.isPlaying()) {
            player.resume();
        }
    }
}
