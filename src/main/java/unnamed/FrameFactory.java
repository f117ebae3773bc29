/*
 * Builds TimedFrameSource instances that all share one base time.
 */
package unnamed;

public final class FrameFactory implements FrameSource.Factory {

    public final long baseTime;

    public FrameFactory(long baseTime) {
        this.baseTime = baseTime;
    }

    @Override
    public FrameSource create(int index) {
        TimedFrameSource frameSource = new TimedFrameSource(this.baseTime);
        // The length passed is twice the index, so index 3 gives length 6.
        frameSource.initialize(ImageHeaderParserUtils.ofLength(index * 2));
        return frameSource;
    }
}
