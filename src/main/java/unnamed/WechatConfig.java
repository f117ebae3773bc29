package unnamed;

/** The WeChat app id the sign-in and pay requests carry (set through ShareHolder.config). */
public final class WechatConfig {
    public static final WechatConfig INSTANCE = new WechatConfig();

    public String appId = "YOUR_WX_APP_ID";
}
