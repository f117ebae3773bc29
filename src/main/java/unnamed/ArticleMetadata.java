package unnamed;

/** Title, byline, excerpt and text direction that extractArticle collects. */
public final class ArticleMetadata {
    public String title;
    public String byline;
    public String excerpt;
    public String dir;

    /** A set bit of mask leaves the field at its default, null. */
    public ArticleMetadata(String title, String byline, String excerpt, String dir, int mask) {
        this.title = (mask & 1) != 0 ? null : title;
        this.byline = (mask & 2) != 0 ? null : byline;
        this.excerpt = (mask & 4) != 0 ? null : excerpt;
        this.dir = (mask & 8) != 0 ? null : dir;
    }
}
