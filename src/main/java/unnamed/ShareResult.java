package unnamed;

/** A finished third-party sign-in: the platform (115 WeChat) and its token. */
public class ShareResult {
    public int platform;
    public Object token;

    public ShareResult(int platform, Object token) {
        this.platform = platform;
        this.token = token;
    }

    public int getPlatform() {
        return platform;
    }

    public Object getToken() {
        return token;
    }
}
