package unnamed;

/** A reading-mode page: the url it came from and its html (null when there is nothing to show). */
public final class RenderedPage {
    public final String url;
    public final String html;

    public RenderedPage(String url, String html) {
        this.url = url;
        this.html = html;
    }
}
