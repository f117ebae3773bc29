package unnamed;

/**
 * What a long press in a web page hit: a link (url) or an image (imageUrl, with the url of the
 * link around it if there is one).
 */
public class LongPressInfo {

    public enum HitType {
        UNKNOWN, LINK, IMAGE
    }

    public final String url;
    public final String imageUrl;
    public final HitType type;

    public LongPressInfo(String url, String imageUrl, HitType type) {
        this.url = url;
        this.imageUrl = imageUrl;
        this.type = type;
    }

    public LongPressInfo(String url, String imageUrl, HitTestMenu.HitType type) {
        this(url, imageUrl, HitType.valueOf(type.name()));
    }
}
