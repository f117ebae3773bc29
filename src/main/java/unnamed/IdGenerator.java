package unnamed;

/**
 * State of the snowflake id generator behind AppBridgeImpl.nextId: the worker and datacenter ids
 * (5 bits each), the last millisecond used and the sequence within it.
 */
public final class IdGenerator {
    public final long workerId;
    public final long datacenterId;
    public long lastTimestamp = -1L;
    public long sequence;

    public IdGenerator(long workerId, long datacenterId) {
        if (workerId < 0 || workerId > 31 || datacenterId < 0 || datacenterId > 31) {
            throw new IllegalArgumentException("worker and datacenter ids must be 0 to 31");
        }
        this.workerId = workerId;
        this.datacenterId = datacenterId;
    }
}
