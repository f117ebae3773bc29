/*
 * Chooses how far an image is scaled toward a requested size and how the sample size is rounded.
 * Each strategy maps the source and requested dimensions to a scale factor and a
 * SampleSizeRounding. AT_MOST reuses FIT and caps the result at 1, and DEFAULT is the same object
 * as AT_LEAST. OPTION stores the chosen strategy as an in-memory option under a string key, with
 * DEFAULT as its fallback.
 */
package unnamed;

public abstract class DownsampleStrategy {
    /**
     * Constant true, so FitStrategy takes its exact-ratio branch and AtMostStrategy reports
     * QUALITY.
     */
    public static final boolean ENABLED = true;
    public static final DownsampleStrategy AT_LEAST = new AtLeastStrategy();
    public static final DownsampleStrategy AT_MOST = new AtMostStrategy();
    public static final DownsampleStrategy DEFAULT = AT_LEAST;
    public static final DownsampleStrategy FIT = new FitStrategy();
    public static final Option<DownsampleStrategy> OPTION = Option.memory("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DEFAULT);
    public static final DownsampleStrategy ORIGINAL = new OriginalStrategy();

    public enum SampleSizeRounding {
        MEMORY,
        QUALITY;

        private SampleSizeRounding() {
        }
    }

    public abstract SampleSizeRounding getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

    public abstract float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

    public static class AtLeastStrategy extends DownsampleStrategy {
        public AtLeastStrategy() {
        }

        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // The larger ratio makes both sides reach at least the requested size. For example, a
            // 400x200 source with a 100x100 request gives max(0.25, 0.5) = 0.5, which is 200x100.
            // The division is in float, so a zero source side gives Infinity instead of throwing.
            return Math.max((float) requestedWidth / sourceWidth, (float) requestedHeight / sourceHeight);
        }

        public SampleSizeRounding getSampleSizeRounding(int sourceWidth, int sourceHeight,
                                                        int requestedWidth, int requestedHeight) {
            return SampleSizeRounding.QUALITY;
        }
    }

    public static class AtMostStrategy extends DownsampleStrategy {
        public AtMostStrategy() {
        }

        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // Caps the FIT factor at 1 so the image is never enlarged. For example, a 50x50 source
            // with a 100x200 request gives a FIT factor of 2.0, which becomes 1.0.
            return Math.min(1.0f, FIT.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight));
        }

        public SampleSizeRounding getSampleSizeRounding(int sourceWidth, int sourceHeight,
                                                        int requestedWidth, int requestedHeight) {
            // ENABLED is true, so the condition is false for any input and QUALITY is returned.
            return getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight) != 1.0f && !ENABLED
                    ? SampleSizeRounding.MEMORY
                    : SampleSizeRounding.QUALITY;
        }
    }

    public static class OriginalStrategy extends DownsampleStrategy {
        public OriginalStrategy() {
        }

        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // Keeps the source size whatever is requested.
            return 1.0f;
        }

        public SampleSizeRounding getSampleSizeRounding(int sourceWidth, int sourceHeight,
                                                        int requestedWidth, int requestedHeight) {
            return SampleSizeRounding.QUALITY;
        }
    }

    public static class FitStrategy extends DownsampleStrategy {
        public FitStrategy() {
        }

        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            if (ENABLED) {
                // The smaller ratio keeps the whole image inside the requested box. For example, a
                // 400x200 source with a 100x100 request gives min(0.25, 0.5) = 0.25, which is
                // 100x50.
                return Math.min((float) requestedWidth / sourceWidth, (float) requestedHeight / sourceHeight);
            } else {
                int widthPercentage = sourceWidth / requestedWidth;
                int heightPercentage = sourceHeight / requestedHeight;
                int maxPercentage = Math.max(widthPercentage, heightPercentage);
                return (maxPercentage == 0 ? 1f : 1f / Integer.highestOneBit(Math.max(heightPercentage, widthPercentage)));
            }
        }

        public SampleSizeRounding getSampleSizeRounding(int sourceWidth, int sourceHeight,
                                                        int requestedWidth, int requestedHeight) {
            if (ENABLED) {
                return SampleSizeRounding.QUALITY;
            } else {
                return SampleSizeRounding.MEMORY;
            }
        }
    }
}
