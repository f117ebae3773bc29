/*
 * Uploads a file when run. It builds a RequestBuilder on the owner's MainActivity, sets the
 * UpdateImageApi and the file as a SourceResponseBody, and hands the result to an
 * UpdateImageListener through a ResultCallback.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import cn.dortaza.android.ui.main.MainActivity;

import java.io.File;

/**
 * 通过 updateImageApi 提交文件
 */
public final class ShowUpdateDialogTask implements Runnable {

    public final AppBridgeImpl owner;

    public final UpdateImageApi updateImageApi;

    public final File file;

    public ShowUpdateDialogTask(AppBridgeImpl appBridgeImpl, UpdateImageApi updateImageApi, File file) {
        this.owner = appBridgeImpl;
        this.updateImageApi = updateImageApi;
        this.file = file;

    }

    @Override
    public final void run() {
        // run cannot declare checked exceptions, so every failure goes out through sneakyThrow
        // with its original type.
        try {
            AppBridgeImpl this$0 = this.owner;
            UpdateImageApi updateImageApi = this.updateImageApi;
            File file = this.file;
            // A null captured value fails here, under the given name, before any request is built.
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(updateImageApi, "$updateImageApi");
            Intrinsics.checkNotNullParameter(file, "$file");
            MainActivity activity = this$0.activity;
            RequestBuilder request = new RequestBuilder(activity);
            // The API and the body are both set before request() is called, which is the last
            // step.
            request.api(updateImageApi);
            request.body = new SourceResponseBody(file);
            request.request(new ResultCallback<>(new UpdateImageListener()));
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw only ends this path for the method's
            // return rules.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
