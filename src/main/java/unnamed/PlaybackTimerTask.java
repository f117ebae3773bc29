package unnamed;

import cn.dortaza.mpp.model.Line;
import cn.dortaza.mpp.model.ProgramDocument;

import java.util.List;
import java.util.TimerTask;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Runs each line-tracking check on the main handler. Each run stamps lastSyncTime, reads the
 * player position and measures how far away the next line's start is. While playing, it either
 * hands a line lookup to the background or, with singleLoop on, seeks back to the current line.
 * While paused, it polls again.
 */
public final class PlaybackTimerTask extends TimerTask {
    public PlaybackTimerTask(LinePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.lastSyncTime = CommonUtilsKt.getNowEpochMillis();
        VideoView player;
        // Without a player nothing is posted again, so the chain stops.
        if((player = this.fragment.videoView) != null){
            long currentPosition = player.getCurrentPosition();
            int nextIndex = this.fragment.currentLineIndex + 1;
            ProgramDocument document = this.fragment.document;
            List<Line> lines;
            Line line;
            int nextStart;
            if (document != null && (lines = document.lines) != null && (line = kotlin.collections.CollectionsKt.getOrNull(lines, nextIndex)) != null) {
                nextStart = line.videoStart;
            } else {
                nextStart = 0;
            }
            // For example, at position 12000 with the next line starting at 15000, the delay is
            // 3000; after the last line the delay is negative.
            long delay = nextStart - currentPosition;
            player = this.fragment.videoView;
            boolean playing = player != null && player.isPlaying();
            LinePlayerFragment fragment;
            if(playing) {
                // Single loop applies only while userSeeking is false; seekToLine with fromUser
                // true removes this pending task and seeks to the current line's start.
                if (!this.fragment.singleLoop || this.fragment.userSeeking) {
                    fragment = this.fragment;
                    fragment.runInBackground(new PlaybackCheckAction(fragment, currentPosition, this, delay));

                } else {
                    this.fragment.seekToLine(this.fragment.currentLineIndex, true);
                }
            }else {
                // While not playing, the same task polls again after the computed delay, at least
                // 100 ms: before the first line (or with none) the delay is 0 and would spin.
                this.fragment.getMainHandler().postDelayed(this, Math.max(delay, 100));
            }
        }
    }

    public final LinePlayerFragment fragment;
}
