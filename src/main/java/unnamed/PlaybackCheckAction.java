/*
 * Looks up the line at a captured playback position and hands the result to PlaybackCallback along
 * with the fragment, the calling task and the computed delay. PlaybackTimerTask runs it through
 * runInBackground.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import cn.dortaza.mpp.model.ProgramDocument;

import java.util.Objects;

public final class PlaybackCheckAction extends Lambda implements Function0 {
    public PlaybackCheckAction(LinePlayerFragment fragment, long position, PlaybackTimerTask task, long delay) {
        super(0);
        this.fragment = fragment;
        this.position = position;
        this.task = task;
        this.delay = delay;
    }

    @Override
    public Object invoke() {
        LineFinder lineFinder = this.fragment.getAppStore().getLineFinder();
        ProgramDocument document = this.fragment.document;
        // Throws if no document has been loaded.
        Objects.requireNonNull(document);
        lineFinder.findLine(document.lines, this.position, new PlaybackCallback(this.fragment, this.task, this.delay));
        return Unit.INSTANCE;
    }

    public final LinePlayerFragment fragment;
    public final long position;
    public final PlaybackTimerTask task;
    public final long delay;
}
