package unnamed;

/** The profile page as its view model sees it. */
public interface UserProfileView extends MvpView {
    /** The user signed out (deleteAccount false) or closed the account (true). */
    void logout(boolean deleteAccount);

    void showError(String message);

    /** The page's name for tracking. */
    String getPageTitle();

    /** Shows or hides the busy state while the server is asked. */
    default void setLoading(boolean loading) {
    }
}
