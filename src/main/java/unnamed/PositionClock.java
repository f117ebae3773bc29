/*
 * Keeps the inputs for an effective position target: a requested target, an optional override,
 * optional lower and upper bounds, and speed limits, along with tracking fields. applyTarget folds
 * the inputs into one target and resets the tracking fields only when that target changes. Any
 * field holding -9223372036854775807 counts as unset.
 */
package unnamed;

public final class PositionClock implements PositionSource {
    public final long minPosition;
    public final long maxPosition;
    public final float scale;
    /**
     * Stays unset until set from outside; while unset, applyTarget ignores the override and the
     * bounds.
     */
    public long targetPosition = -9223372036854775807L;
    public long overridePosition = -9223372036854775807L;
    public long minBound = -9223372036854775807L;
    public long maxBound = -9223372036854775807L;
    public float maxSpeed;
    public float minSpeed;

    public float speed;
    public long lastUpdate;
    public long lastPosition;
    public long currentPosition;
    public long offsetA;
    public long offsetB;


    /**
     * Recomputes the effective target from the override and the bounds and resets the tracking state when it changed.
     **/
    public final void applyTarget() {
        // With target 5000, no override and bounds 6000 to 8000, the result is 6000; an override
        // of 9000 would be clamped to 8000. If the target is unset, the result is unset whatever
        // the override holds.
        long target = this.targetPosition;
        if (target != -9223372036854775807L) {
            long override = this.overridePosition;
            long clamped = override != -9223372036854775807L ? override : target;
            long min = this.minBound;
            if (min != -9223372036854775807L && clamped < min) {
                clamped = min;
            }

            long max = this.maxBound;
            if (max != -9223372036854775807L && clamped > max) {
                clamped = max;
            }

            target = clamped;
        } else {
            target = -9223372036854775807L;
        }

        // Applying the same target again leaves currentPosition and the offsets as they are.
        if (this.lastPosition == target) {
            return;
        }

        this.lastPosition = target;
        this.currentPosition = target;
        this.offsetA = -9223372036854775807L;
        this.offsetB = -9223372036854775807L;
        this.lastUpdate = -9223372036854775807L;
    }

    /**
     * Speed starts at 1.0, and every target, bound and tracking field starts unset.
     */
    public PositionClock(float maxSpeed, float minSpeed, long interval, float factor, long minPosition, long maxPosition, float scale, PositionClock.Options options) {
        this.minPosition = minPosition;
        this.maxPosition = maxPosition;
        this.scale = scale;
        this.targetPosition = -9223372036854775807L;
        this.overridePosition = -9223372036854775807L;
        this.minBound = -9223372036854775807L;
        this.maxBound = -9223372036854775807L;
        this.maxSpeed = maxSpeed;
        this.minSpeed = minSpeed;
        this.speed = 1.0F;
        this.lastUpdate = -9223372036854775807L;
        this.lastPosition = -9223372036854775807L;
        this.currentPosition = -9223372036854775807L;
        this.offsetA = -9223372036854775807L;
        this.offsetB = -9223372036854775807L;
    }
}
