/*
 * Receiver of image load results that reports its size through a callback, gets start, failure,
 * ready and clear notifications, and holds its current request.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageTarget<R> extends LifecycleListener {
    void getSize(SizeReadyCallback sizeReadyCallback);

    void onResourceReady(R resource, Transition<? super R> transition);

    void onLoadStarted(Drawable drawable);

    void onLoadFailed(Drawable drawable);

    Request4 getRequest();

    void onLoadCleared(Drawable drawable);

    void removeCallback(SizeReadyCallback sizeReadyCallback);

    void setRequest(Request4 request4);
}
