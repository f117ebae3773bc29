package unnamed;

/** Stands in for the camera scanner's callbacks (CameraX is not served). */
public final class CameraUi {
    private CameraUi() {
    }

    /** Receives what the scanner read; returns true when the result was taken. */
    public interface PermissionListener {
        boolean onResult(BackEvent backEvent);
    }
}
