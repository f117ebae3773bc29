/*
 * Describes an output surface and builds a 4x4 OpenGL texture transform for it. Only with
 * APPLY_CROP_ROTATE_AND_MIRRORING does the constructor rotate, optionally mirror and then crop the
 * matrix, and keep the given rotation; with any other flag the rotation is 0 and no transform is
 * built. The constructor also creates a future whose completer is saved under lock.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.Matrix;
import android.util.Size;
import android.view.Surface;

public final class SurfaceOutput implements VideoFrameConfig {
    public final VideoFrameConfig.FrameFlag mirrorMode;
    public final Size inputSize;
    public final Rect cropRect;
    public final boolean mirrored;
    public final ListenableFuture<Void> surfaceFuture;
    public final float[] transformMatrix;
    public final int rotation;
    public final Object lock;
    public FutureCompleter<Void> completer;

    public SurfaceOutput(Surface surface, int eventTarget, int format, Size size, VideoFrameConfig.FrameFlag mirrorMode,
                  Size inputSize, Rect cropRect, int rotationDegrees, boolean mirrored) {

        lock = new Object();
        this.transformMatrix = new float[16];
        this.mirrorMode = mirrorMode;
        this.inputSize = inputSize;
        // Copies the rect so later changes by the caller do not move the crop.
        this.cropRect = new Rect(cropRect);
        this.mirrored = mirrored;
        if (mirrorMode == FrameFlag.APPLY_CROP_ROTATE_AND_MIRRORING) {
            this.rotation = rotationDegrees;
            Matrix.setIdentityM(this.transformMatrix, 0);
            // Translating by 1 and scaling y by -1 maps y to 1 - y, turning the vertical axis
            // upside down.
            Matrix.translateM(this.transformMatrix, 0, 0.0f, 1.0f, 0.0f);
            Matrix.scaleM(this.transformMatrix, 0, 1.0f, -1.0f, 1.0f);
            // Rotates about the texture centre: the centre (0.5, 0.5) is moved to the origin, the
            // matrix is rotated about z, and the centre is moved back.
            Matrix.translateM(this.transformMatrix, 0, 0.5f, 0.5f, 0.0f);
            Matrix.rotateM(this.transformMatrix, 0, (float)rotationDegrees, 0.0f, 0.0f, 1.0f);
            Matrix.translateM(this.transformMatrix, 0, -0.5f, -0.5f, 0.0f);
            if (mirrored) {
                // Mirrors horizontally by mapping x to 1 - x, in the same matrix after the
                // rotation.
                Matrix.translateM(this.transformMatrix, 0, 1.0f, 0.0f, 0.0f);
                Matrix.scaleM(this.transformMatrix, 0, -1.0F, 1.0F, 1.0F);
            }

            // The rotation must be a multiple of 90. The check runs after the rotation has already
            // been written into the matrix.
            CoreUtils.checkArgument(rotationDegrees % 90 == 0, "Invalid rotation degrees: " + rotationDegrees);
            Size targetSize;
            // When shouldSwapSize holds for the normalized rotation, the target uses swapped
            // sides; for example, a 1920x1080 input gives 1080x1920.
            if (MatrixUtils.shouldSwapSize(MatrixUtils.normalizeRotation(rotationDegrees))) {
                targetSize = new Size(inputSize.getHeight(), inputSize.getWidth());
            } else {
                targetSize = inputSize;
            }

            android.graphics.Matrix flip = MatrixUtils.getRotateAndFlipMatrix(MatrixUtils.toRectF(inputSize), MatrixUtils.toRectF(targetSize), this.rotation, mirrored);
            RectF sensorCropRect = new RectF(this.cropRect);
            flip.mapRect(sensorCropRect);
            // Turns the mapped crop into fractions of the target, with y measured from the bottom.
            // For example, top 0 and height 540 in a 1080-high target give translateY = (1080 -
            // 540 - 0) / 1080 = 0.5.
            float translateX = sensorCropRect.left / targetSize.getWidth();
            float translateY = (targetSize.getHeight() - sensorCropRect.height() - sensorCropRect.top) / targetSize.getHeight();
            float scaleX = sensorCropRect.width() / targetSize.getWidth();
            float scaleY = sensorCropRect.height() / targetSize.getHeight();
            Matrix.translateM(this.transformMatrix, 0, translateX, translateY, 0.0f);
            Matrix.scaleM(this.transformMatrix, 0, scaleX, scaleY, 1.0F);
        } else {
            this.rotation = 0;
        }

        // The callback saves the completer under lock, so the future stays pending until something
        // completes it through that field.
        this.surfaceFuture = FutureAdapter.getFuture((completer) -> {
            synchronized(this.lock) {
                this.completer = completer;
            }
            return "Surface request will not complete.";
        });
    }

    @Override
    public int getRotationDegrees() {
        return this.rotation;
    }
}
