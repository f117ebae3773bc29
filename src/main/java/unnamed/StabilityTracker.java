/*
 * Decides whether a stream of timestamps arrives at a steady rate. The outer class answers
 * isStable from its primary tracker. Each inner tracker is fed timestamps in arrival order through
 * tryCheck and is cleared with reset.
 */
package unnamed;

import java.util.Arrays;

public final class StabilityTracker {
    public boolean ready;
    public int count = 0;
    public long lastTimestamp = -9223372036854775807L;
    public StabilityTracker2 primaryTracker = new StabilityTracker2();
    public StabilityTracker2 secondaryTracker = new StabilityTracker2();

    public final boolean isStable() {
        return this.primaryTracker.isStable();
    }

    /*
     * Compares each interval with the first one. A slot in a ring of 15 is flagged while its interval
     * deviates by more than 1000000; the tracker is stable once more than 15 samples were seen and no slot is flagged.
     */
    public static final class StabilityTracker2 {
        public long checkCount;
        public long expectedInterval;
        public int invisibleCount;
        public final boolean[] invisibleFlags = new boolean[15];
        public long numberCount;
        public long sumInterval;
        public long us0;
        public long us1;

        public final void tryCheck(long timestamp) {
            long l = this.checkCount;
            // The first call only stores the start time. The second fixes the reference interval
            // from the first gap: timestamps 0 and then 33000000 give 33000000.
            if (l == 0) {
                this.us0 = timestamp;
            } else if (l == 1) {
                long long0 = timestamp - this.us0;
                this.expectedInterval = long0;
                this.sumInterval = long0;
                this.numberCount = 1L;
            } else {
                // From the third call on, each gap is measured from the previous timestamp. With
                // 33000000 expected, a gap of 33900000 passes, while a gap of 34500000 flags the
                // slot.
                long long1 = timestamp - this.us1;
                // The slot is checkCount modulo 15, so a flagged slot is cleared only when the
                // same slot sees a good gap 15 calls later.
                int itS = (int) (l % ((long) 15));
                if (Math.abs(long1 - this.expectedInterval) <= 1000000) {
                    this.numberCount++;
                    this.sumInterval += long1;
                    if (this.invisibleFlags[itS]) {
                        this.invisibleFlags[itS] = false;
                        this.invisibleCount--;
                    }
                } else if (!this.invisibleFlags[itS]) {
                    this.invisibleFlags[itS] = true;
                    this.invisibleCount++;
                }
            }
            this.checkCount++;
            this.us1 = timestamp;
        }

        public final boolean isStable() {
            return this.checkCount > ((long) 15) && this.invisibleCount == 0;
        }

        public final void reset() {
            // us0, us1 and expectedInterval are left as they are, because checkCount restarting at
            // 0 makes the next two calls overwrite them.
            this.checkCount = 0L;
            this.numberCount = 0L;
            this.sumInterval = 0L;
            this.invisibleCount = 0;
            Arrays.fill(this.invisibleFlags, false);
        }
    }
}
