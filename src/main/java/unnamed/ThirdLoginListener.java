package unnamed;

/** Told how a third-party sign-in (WeChat) ended. */
public interface ThirdLoginListener {
    void onComplete(ShareResult result);

    void onCancel();

    /** code: 555 send failed, 666 unsupported, 777 denied, 888 other errors. */
    void onError(Exception e, int code);
}
