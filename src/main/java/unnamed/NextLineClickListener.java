package unnamed;

import android.view.View;

/** Plays the line after the current one from its start; nothing after the last line. */
public final class NextLineClickListener implements View.OnClickListener {
    public final LinePlayerFragment fragment;

    public NextLineClickListener(LinePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.document != null && fragment.document.lines != null
                && fragment.currentLineIndex + 1 < fragment.document.lines.size()) {
            fragment.seekToLine(fragment.currentLineIndex + 1, true);
        }
    }
}
