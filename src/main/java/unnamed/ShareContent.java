package unnamed;

/** What to share: a file (path) or a page (url), the title shown with it and the app's name. */
public final class ShareContent {
    public String path;
    public String title;
    public String url;
    public String appName;
}
