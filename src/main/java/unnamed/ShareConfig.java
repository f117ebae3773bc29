package unnamed;

/** The app ids of the share and sign-in platforms. */
public class ShareConfig {
    public boolean debug;
    public String qqId;
    public String weiboId;
    public String weiboRedirectUrl;
    public String wxId;
}
