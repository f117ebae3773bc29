package unnamed;

/** Stands in for the camera scanner's result: the text read from a code. */
public final class BackEvent {
    public final String text;

    public BackEvent(String text) {
        this.text = text;
    }
}
