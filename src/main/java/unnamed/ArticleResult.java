package unnamed;

/** The article extractArticle found: content is a minimal UTF-8 page around it, or null. */
public final class ArticleResult {
    public String content;
}
