package unnamed;

import android.view.View;

/** Plays the line before the current one from its start; nothing before the first line. */
public final class PrevLineClickListener implements View.OnClickListener {
    public final LinePlayerFragment fragment;

    public PrevLineClickListener(LinePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.document != null && fragment.currentLineIndex > 0) {
            fragment.seekToLine(fragment.currentLineIndex - 1, true);
        }
    }
}
