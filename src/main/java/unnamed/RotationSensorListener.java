/*
 * Turns rotation-vector events into a rotation matrix relative to the first reading, plus a roll
 * angle, and passes both to each listener. The 16-float arrays are reused on every event, so
 * listeners receive rotationMatrix itself, which the next event overwrites.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;
import android.view.Surface;

public final class RotationSensorListener implements SensorEventListener {

    public final Display display;
    public final float[] rotationMatrix = new float[16];
    public final float[] remappedMatrix = new float[16];
    public final float[] referenceMatrix = new float[16];
    public final float[] orientation = new float[3];
    public final OrientationListener[] listeners;
    /**
     * Set on the first event and never reset, so the reference matrix stays fixed for this
     * listener's lifetime.
     */
    public boolean initialized;

    public RotationSensorListener(Display display, OrientationListener... listeners) {
        this.display = display;
        this.listeners = listeners;
    }

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);

        float[] remapped = rotationMatrix;
        int axis1, axis2;
        // The display rotation selects the axis pair that maps device axes onto screen axes. An
        // unknown rotation value throws.
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                axis1 = SensorManager.AXIS_X;
                axis2 = SensorManager.AXIS_Y;
                break;
            case Surface.ROTATION_90:
                axis1 = SensorManager.AXIS_Y;
                axis2 = SensorManager.AXIS_MINUS_X;
                break;
            case Surface.ROTATION_180:
                axis1 = SensorManager.AXIS_MINUS_X;
                axis2 = SensorManager.AXIS_MINUS_Y;
                break;
            case Surface.ROTATION_270:
                axis1 = SensorManager.AXIS_MINUS_Y;
                axis2 = SensorManager.AXIS_X;
                break;
            default:
                throw new IllegalStateException();
        }
        // AXIS_X is 1 and AXIS_Y is 2, so the natural orientation skips this step. The matrix is
        // copied first because remapCoordinateSystem cannot use one array as both input and
        // output.
        if (axis1 != 1 || axis2 != 2) {
            System.arraycopy(remapped, 0, remappedMatrix, 0, remappedMatrix.length);
            SensorManager.remapCoordinateSystem(remappedMatrix, axis1, axis2, remapped);
        }

        // Remapping Y onto minus Z gives the orientation of an upright device. Its third angle,
        // roll in radians, is the only value taken from it.
        SensorManager.remapCoordinateSystem(
                rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_MINUS_Z, remappedMatrix);

        SensorManager.getOrientation(remappedMatrix, orientation);
        float roll = orientation[2];

        // Rotates the screen-aligned matrix 90 degrees about X in place before comparing it with
        // the reference.
        Matrix.rotateM(rotationMatrix, 0, 90, 1, 0, 0);

        remapped = rotationMatrix;
        if (!initialized) {
            RotationUtils.setNormalizedRotation(referenceMatrix, remapped);
            initialized = true;
        }

        System.arraycopy(remapped, 0, remappedMatrix, 0, remappedMatrix.length);
        // Copies before multiplying because multiplyMM's result must not overlap its inputs. The
        // output is current × reference, written back into rotationMatrix.
        Matrix.multiplyMM(remapped, 0, remappedMatrix, 0, referenceMatrix, 0);

        for (OrientationListener listener : listeners) {
            listener.onOrientationChanged(remapped, roll);
        }
    }

    public interface OrientationListener {
        void onOrientationChanged(float[] matrix, float roll);
    }
}
