/*
 * Stores the completer it receives in the processor's closeCompleter while holding the processor's
 * lock, then returns a fixed label string.
 */
package unnamed;

public final class YuvToJpegCallback implements Initializer {
    public final YuvToJpegProcessor processor;

    public YuvToJpegCallback(YuvToJpegProcessor processor) {
        this.processor = processor;
    }

    @Override
    public final Object apply(FutureCompleter completer) {
        synchronized (processor.lock) {
            processor.closeCompleter = completer;
            return "YuvToJpegProcessor-close";
        }
    }
}
