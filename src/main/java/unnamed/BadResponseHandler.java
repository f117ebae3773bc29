package unnamed;

import cn.dortaza.mpp.model.BadResponse;

/** Receives the failures of server calls made for a page. */
public interface BadResponseHandler {
    default void onThrowable(Throwable throwable) {
    }

    default void onLoginRequired() {
    }

    default void onStatusCode(int code) {
    }

    default void onBadResponse(BadResponse result) {
    }

    default void onBadResponse() {
    }
}
