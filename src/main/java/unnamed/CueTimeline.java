/*
 * Keeps we2 cues in an array parallel to their event times in microseconds, and answers lookups by
 * time and by index.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A {@link Subtitle} that holds cues together with their event times.
 */
public final class CueTimeline implements Subtitle {

  public final we2[] cues;
  public final long[] timesUs;

  public CueTimeline(we2[] cues, long[] cueTimesUs) {
    this.cues = cues;
    this.timesUs = cueTimesUs;
  }

  @Override
  public List<we2> c(long timeUs) {
    int index = AndroidVersion.f(timesUs, timeUs, true, false);
    // A result of -1, or a cue equal to we2.r, gives an empty list; otherwise exactly one cue is
    // returned.
    return index == -1 || cues[index] == we2.r
        ? Collections.emptyList()
        : Collections.singletonList(cues[index]);
  }

  @Override
  public long b(int index) {
    Assertions.c(index >= 0);
    Assertions.c(index < timesUs.length);
    return timesUs[index];
  }

  @Override
  public int d() {
    return timesUs.length;
  }

  @Override
  public int a(long timeUs) {
    int index = AndroidVersion.b(timesUs, timeUs, false, false);
    // An index at or past the array length is reported as -1.
    return index < timesUs.length ? index : -1;
  }
}
