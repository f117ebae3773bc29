package unnamed;

/**
 * A point in time as epoch milliseconds, the type of ProgramDocument's modifyTime and createTime.
 */
public final class Timestamp {
    public final long time;

    public Timestamp(long time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof Timestamp && ((Timestamp) other).time == this.time);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.time);
    }

    @Override
    public String toString() {
        return "Timestamp(time=" + this.time + ')';
    }
}
