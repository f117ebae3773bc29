package unnamed;

/** What WeChat hands back on sign-in: the code the server trades for the user. */
public class WxToken {
    public String code;

    public String getCode() {
        return code;
    }
}
