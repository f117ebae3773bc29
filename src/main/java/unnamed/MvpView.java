package unnamed;

import cn.dortaza.mpp.model.BadResponse;

/** The view side of a presenter: a page that can show failures and tell if it is still there. */
public interface MvpView {
    boolean isActive();

    /** True while the page's view exists; presenters drop UI work otherwise. */
    boolean isAttached();

    default boolean isDebug() {
        return false;
    }

    default void onEmpty() {
    }

    default void onException(Throwable throwable) {
    }

    default void showError(BadResponse badResponse) {
    }
}
