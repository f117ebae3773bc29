/*
 * Touch listener that hands events to a gesture detector only while the touched view is checked;
 * for an unchecked view it returns false, leaving the event unconsumed.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import com.google.android.material.timepicker.TimePickerView;

public class CheckableTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public CheckableTouchListener(TimePickerView timePicker, GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The touched view must implement Checkable; any other view throws ClassCastException
        // here.
        if (((Checkable) v).isChecked()) {
            return detector.onTouchEvent(event);
        }
        return false;
    }
}
