package unnamed;

/** Lets the reading mode reach the browser page it was opened from. */
public class ReaderEventHandler {
    public final TranslateWebFragment host;

    public ReaderEventHandler(TranslateWebFragment host) {
        this.host = host;
    }
}
