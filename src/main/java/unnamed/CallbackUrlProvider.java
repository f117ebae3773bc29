package unnamed;

/** The url a request posts its result to. */
public interface CallbackUrlProvider {
    String getCallBackUrl();
}
