/*
 * A subtitle with a single event at time 0: the cues apply from time 0 onward, and before that the
 * cue list is empty.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class TimedSubtitle implements Subtitle {
    public final List<Cue> cues;

    public TimedSubtitle(List<Cue> cues) {
        this.cues = Collections.unmodifiableList(cues);
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Only a time before 0 has a next event, which is index 0. From 0 onward there is none, so
        // -1 is returned.
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public long getEventTime(int index) {
        Assertions.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return timeUs >= 0 ? this.cues : Collections.emptyList();
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }
}
