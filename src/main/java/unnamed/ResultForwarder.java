/*
 * Adapts a future callback to a completer. On success the completer gets the camera config passed
 * in at construction, and on failure it gets the error.
 */
package unnamed;

public class ResultForwarder implements FutureCallback<Void> {
    public final FutureCompleter completer;
    public final CameraConfig cameraCoordinator;

    public ResultForwarder(CameraProvider provider, FutureCompleter completer, CameraConfig cameraConfig) {
        this.completer = completer;
        this.cameraCoordinator = cameraConfig;
    }

    @Override
    public void onSuccess(Void result) {
        this.completer.set(this.cameraCoordinator);
    }

    @Override
    public void onFailure(Throwable error) {
        this.completer.setException(error);
    }
}
