/*
 * A subtitle whose single cue list applies at every time. getCues ignores the time, the only event
 * is at time 0, and no next event index is ever reported.
 */
package unnamed;

import java.util.List;

public final class StaticSubtitle implements Subtitle {
    public final List<Cue> cues;

    public StaticSubtitle(List<Cue> cues) {
        this.cues = cues;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        return -1;
    }

    @Override
    public long getEventTime(int index) {
        return 0;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return this.cues;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }
}
