package unnamed;

/** A file to share: its path and the title shown with it. */
public final class ShareContent {
    public String path;
    public String title;
}
