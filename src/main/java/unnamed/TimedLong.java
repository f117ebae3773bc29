/*
 * Decoder input buffer carrying one extra long value; passes 1 to the buffer's constructor.
 */
package unnamed;

public class TimedLong extends DecoderInputBuffer {
    public long value;

    public TimedLong() {
        super(1);
    }
}
