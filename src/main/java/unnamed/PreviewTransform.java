/*
 * Computes the Matrix that places a camera frame on a display surface, plus rectangles and
 * inverses derived from it. Callers fill the public fields first. getDisplayTransform,
 * getPreviewRect and computeTransform fail a state check, and getInverseTransform returns null,
 * until viewport, previewSize and a displayRotation other than -1 are set. computeTransform is the
 * core: getPreviewRect maps the preview bounds through it, and getInverseTransform inverts it.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import androidx.camera.view.PreviewView;

public final class PreviewTransform {

    public Rect viewport;
    public Size previewSize;
    public int displayRotation;
    public int sensorRotation;
    public boolean mirrored;
    public PreviewView.ScaleType scaleType = PreviewView.ScaleType.FILL_CENTER;

    public Matrix getDisplayTransform() {
        Preconditions.checkState(this.isReady(), null);
        RectF previewRect = new RectF(0.0F, 0.0F, (float)this.previewSize.getWidth(), (float)this.previewSize.getHeight());
        // Source and destination are the same preview rect; the display rotation is passed in
        // degrees, negated.
        return MatrixUtils.rectToRect(previewRect, previewRect, -ExecutorsKt.rotationToDegrees(this.displayRotation));
    }

    public final RectF getPreviewRect(Size surfaceSize, int layoutDirection) {
        Preconditions.checkState(this.isReady(), null);
        Matrix transform = this.computeTransform(surfaceSize, layoutDirection);
        RectF previewRect = new RectF(0.0F, 0.0F, (float)this.previewSize.getWidth(), (float)this.previewSize.getHeight());
        // The preview bounds end up in surface pixels, because computeTransform maps frame
        // coordinates onto the surface.
        transform.mapRect(previewRect);
        return previewRect;
    }

    public Matrix getInverseTransform(Size surfaceSize, int layoutDirection) {
        if (!this.isReady()) {
            return null;
        } else {
            Matrix inverse = new Matrix();
            // Inverting takes surface pixels back to frame pixels, and dividing by previewSize
            // scales them to 0..1; for example, frame point (320, 240) in a 640x480 preview
            // becomes (0.5, 0.5).
            this.computeTransform(surfaceSize, layoutDirection).invert(inverse);
            Matrix normalize = new Matrix();
            normalize.setRectToRect(new RectF(0.0F, 0.0F, (float)this.previewSize.getWidth(), (float)this.previewSize.getHeight()), new RectF(0.0F, 0.0F, 1.0F, 1.0F), Matrix.ScaleToFit.FILL);
            inverse.postConcat(normalize);
            return inverse;
        }
    }

    public Matrix computeTransform(Size surfaceSize, int layoutDirection) {
        Preconditions.checkState(this.isReady(), null);
        Size targetSize = this.getTargetSize();
        float surfaceRatio = (float)surfaceSize.getWidth() / (float)surfaceSize.getHeight();
        float widthPlusOne = (float)(targetSize.getWidth() + 1);
        float heightBound = (float)(targetSize.getHeight() - 1);
        // With a 480x640 target, the accepted surface ratios run from 479/641 ≈ 0.747 to 481/639 ≈
        // 0.753, so a 1080x1440 surface (0.75) uses its full rect.
        float maxRatio = widthPlusOne / heightBound;
        float widthMinusOne = (float)(targetSize.getWidth() - 1);
        heightBound = (float)(targetSize.getHeight() + 1);
        RectF destRect;
        // Ratios equal within a pixel of rounding keep the surface rect unchanged.
        if (surfaceRatio >= widthMinusOne / heightBound && maxRatio >= surfaceRatio) {
            destRect = new RectF(0.0F, 0.0F, (float)surfaceSize.getWidth(), (float)surfaceSize.getHeight());
        } else {
            destRect = new RectF(0.0F, 0.0F, (float)surfaceSize.getWidth(), (float)surfaceSize.getHeight());
            Size size = this.getTargetSize();
            RectF targetRect = new RectF(0.0F, 0.0F, (float)size.getWidth(), (float)size.getHeight());
            Matrix matrix = new Matrix();
            PreviewView.ScaleType type = this.scaleType;
            Matrix.ScaleToFit fit;
            // Chosen from the ordinal alone: ordinals 0 and 3 give START, 1 and 4 CENTER, and 2
            // and 5 END. Any other ordinal logs an error and uses FILL.
            switch (type.ordinal()) {
                case 0:
                    fit = Matrix.ScaleToFit.START;
                    break;
                case 1:
                    fit = Matrix.ScaleToFit.CENTER;
                    break;
                case 2:
                    fit = Matrix.ScaleToFit.END;
                    break;
                case 3:
                    fit = Matrix.ScaleToFit.START;
                    break;
                case 4:
                    fit = Matrix.ScaleToFit.CENTER;
                    break;
                case 5:
                    fit = Matrix.ScaleToFit.END;
                    break;
                default:
                    Logger2.error("PreviewTransform", "Unexpected crop rect: " + type);
                    fit = Matrix.ScaleToFit.FILL;
            }

            PreviewView.ScaleType currentType = this.scaleType;
            boolean isFit;
            if (currentType != PreviewView.ScaleType.FIT_CENTER && currentType != PreviewView.ScaleType.FIT_START && currentType != PreviewView.ScaleType.FIT_END) {
                isFit = false;
            } else {
                isFit = true;
            }

            // Fit types scale the target into the surface so all of it shows. Fill types invert
            // the surface-to-target mapping, so the target grows until it covers the surface. For
            // a 480x640 target on a 1000x1000 surface, FIT_CENTER gives (125, 0, 875, 1000) and
            // FILL_CENTER gives (0, -166.7, 1000, 1166.7).
            if (isFit) {
                matrix.setRectToRect(targetRect, destRect, fit);
            } else {
                matrix.setRectToRect(destRect, targetRect, fit);
                matrix.invert(matrix);
            }

            matrix.mapRect(targetRect);
            // A layoutDirection of 1, View.LAYOUT_DIRECTION_RTL, mirrors the rect across the
            // surface's vertical center line: FIT_START's (0, 0, 750, 1000) on a 1000-wide surface
            // becomes (250, 0, 1000, 1000).
            if (layoutDirection == 1) {
                float width = (float)surfaceSize.getWidth() / 2.0F;
                width += width;
                float left = width - targetRect.right;
                float right = width - targetRect.left;
                targetRect = new RectF(left, targetRect.top, right, targetRect.bottom);
            }

            destRect = targetRect;
        }

        // The viewport, in frame pixels, is mapped onto the chosen destination rect, with
        // sensorRotation passed to the mapping.
        Matrix transform = MatrixUtils.rectToRect(new RectF(this.viewport), destRect, this.sensorRotation);
        if (this.mirrored) {
            // The flip is applied before the mapping and around the viewport center, so the
            // viewport keeps its place; with a 90 or 270 rotation, y is flipped instead of x.
            if (MatrixUtils.is90or270(this.sensorRotation)) {
                transform.preScale(1.0F, -1.0F, (float)this.viewport.centerX(), (float)this.viewport.centerY());
            } else {
                transform.preScale(-1.0F, 1.0F, (float)this.viewport.centerX(), (float)this.viewport.centerY());
            }
        }

        return transform;
    }

    public final Size getTargetSize() {
        // Swaps the viewport dimensions for quarter-turn rotations: a 640x480 viewport with
        // sensorRotation 90 gives 480x640.
        return MatrixUtils.is90or270(this.sensorRotation) ? new Size(this.viewport.height(), this.viewport.width()) : new Size(this.viewport.width(), this.viewport.height());
    }

    public final boolean isReady() {
        return this.viewport != null && this.previewSize != null && this.displayRotation != -1;
    }
}
