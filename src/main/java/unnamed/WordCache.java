package unnamed;

/** A page's html as the browser hands it to its reading mode (TranslateWebFragment.wordCache). */
public final class WordCache {
    /** The page's url. */
    public final String url;
    public final String html;

    public WordCache(String url, String html) {
        this.url = url;
        this.html = html;
    }
}
