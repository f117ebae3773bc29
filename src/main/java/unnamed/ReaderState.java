package unnamed;

/** Where the reader is in the article. */
public final class ReaderState {
    public int scrollY;
    public boolean playing;
}
