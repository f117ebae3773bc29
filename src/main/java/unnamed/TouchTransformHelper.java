/*
 * GestureBase subclass holding its PreviewTransform host and a Matrix, plus a shared constant
 * point at (2, 2).
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;

public class TouchTransformHelper
extends GestureBase {
    public static final PointF DEFAULT_SCALE_POINT = new PointF(2.0f, 2.0f);
    public final PreviewTransform host;
    public Matrix matrix;

    public TouchTransformHelper(PreviewTransform previewTransform) {
        this.host = previewTransform;
    }
}
