package unnamed;

/** The long-press target as the web view's context menu describes it. */
public class LinkInfo extends LongPressInfo {

    public enum Type {
        UNKNOWN, LINK, IMAGE
    }

    public LinkInfo(String url, String imageUrl, Type type) {
        super(url, imageUrl, HitType.valueOf(type.name()));
    }
}
