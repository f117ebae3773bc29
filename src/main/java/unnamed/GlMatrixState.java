/*
 * Holds two 4x4 column-major matrices in the android.opengl.Matrix layout, one for a recenter
 * transform and one for a rotation, plus a queue of rotation matrices and a flag recording whether
 * the recenter matrix was computed.
 */
package unnamed;

import android.opengl.Matrix;

public final class GlMatrixState {
    public final float[] recenterMatrix = new float[16];
    public final float[] rotationMatrix = new float[16];
    public final ValueQueue<float[]> rotations = new ValueQueue<>();
    public boolean recenterMatrixComputed;

    // Fills the first matrix with a rotation about the Y axis built from elements 8 and 10 of the second.
    public static void computeRecenterMatrix(float[] recenterMatrix, float[] rotationMatrix) {
        Matrix.setIdentityM(recenterMatrix, 0);
        float m10Squared = rotationMatrix[10] * rotationMatrix[10];
        float m8Squared = rotationMatrix[8] * rotationMatrix[8];
        float sum = m10Squared + m8Squared;
        // Dividing by the length of the element 10 and element 8 pair turns entries 0 and 10 into
        // a cosine and entries 2 and 8 into a plus or minus sine. For example, 0.6 and 0.8 give
        // length 1 and are used as they are, while two zeros make every division NaN.
        float length = (float) Math.sqrt(sum);
        recenterMatrix[0] = rotationMatrix[10] / length;
        recenterMatrix[2] = rotationMatrix[8] / length;
        recenterMatrix[8] = (-rotationMatrix[8]) / length;
        recenterMatrix[10] = rotationMatrix[10] / length;
    }
}
