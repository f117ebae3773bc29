package unnamed;

/**
 * Turns the html the page script extracted into the reading-mode page: a whole document with a
 * head (so scripts can be added before its end) and the title on top.
 */
public final class PageRenderer {
    public final String title;

    /** Extracts the article from a whole page (AppBridgeImpl.extractArticle); null keeps the html as given. */
    public final AppBridgeImpl articleExtractor;

    public PageRenderer(String title) {
        this(title, null);
    }

    public PageRenderer(String title, AppBridgeImpl articleExtractor) {
        this.title = title;
        this.articleExtractor = articleExtractor;
    }

    public RenderedPage render(String url, String html) {
        if (html == null || html.isEmpty()) {
            return new RenderedPage(url, null);
        }
        // A whole page from the browser is cut down to its article; a page with none stays whole.
        if (articleExtractor != null && url != null && !url.isEmpty()) {
            try {
                ArticleResult article = articleExtractor.extractArticle(url, html);
                if (article != null && article.content != null && !article.content.isEmpty()) {
                    html = article.content;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String lower = html.toLowerCase();
        if (lower.contains("</head>")) {
            return new RenderedPage(url, html);
        }
        StringBuilder page = new StringBuilder();
        page.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">");
        if (title != null && !title.isEmpty()) {
            page.append("<title>").append(escape(title)).append("</title>");
        }
        page.append("<style>body{font-size:18px;line-height:1.7;padding:0 16px;color:#222}")
                .append("img{max-width:100%;height:auto}</style></head><body>");
        if (title != null && !title.isEmpty()) {
            page.append("<h2>").append(escape(title)).append("</h2>");
        }
        page.append(html).append("</body></html>");
        return new RenderedPage(url, page.toString());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
