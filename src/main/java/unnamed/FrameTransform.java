/*
 * Abstract yg whose create() factory builds a wf from an image, timestamp, int and Matrix; c()
 * writes a() into the given builder through d().
 */
package unnamed;

import android.graphics.Matrix;

public abstract class FrameTransform implements yg {
    public static yg create(cl image, long timestamp, int i, Matrix matrix) {
        return new wf(image, timestamp, i, matrix);
    }

    @Override
    public abstract int a();

    @Override
    public abstract cl b();

    @Override
    public void c(ml.a_2 builder) {
        builder.d(a());
    }

    @Override
    public abstract long d();

    @Override
    public abstract Matrix e();
}
