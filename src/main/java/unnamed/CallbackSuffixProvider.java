package unnamed;

/** Text added to the end of the callback url. */
public interface CallbackSuffixProvider {
    String getCallBackSuffix();
}
