package unnamed;

import cn.dortaza.mpp.model.Line;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Maps a playback position to the line being read: the last line whose start (videoStart) is at or
 * before the position, the first line when the position is before all of them. The callback gets
 * the line and its index; both are null when there are no lines. Lines are in playing order.
 */
public final class LineFinder {

    public final void findLine(List<Line> lines, long position, Function2<Object, Object, ?> callback) {
        if (lines == null || lines.isEmpty()) {
            callback.invoke(null, null);
            return;
        }
        int index = 0;
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            if (line != null && line.videoStart <= position) {
                index = i;
            } else if (line != null) {
                break;
            }
        }
        callback.invoke(lines.get(index), index);
    }

    /** The name the audio play scheduler (PlayTaskController) uses. */
    public final void seek(List<Line> lines, long position, Function2<Object, Object, ?> callback) {
        findLine(lines, position, callback);
    }
}
