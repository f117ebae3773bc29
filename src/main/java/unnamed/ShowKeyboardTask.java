package unnamed;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class ShowKeyboardTask implements Runnable {
    public final EditText editText;

    public ShowKeyboardTask(EditText editText) {
        this.editText = editText;
    }

    /**
     * Gets the input method service through the application context and asks it to show the
     * keyboard for the EditText, with flag 1 (SHOW_IMPLICIT).
     */
    @Override // java.lang.Runnable
    public void run() {
        ((InputMethodManager) this.editText.getContext().getApplicationContext().getSystemService("input_method")).showSoftInput(this.editText, 1);
    }
}
