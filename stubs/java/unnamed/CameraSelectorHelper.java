package unnamed;

import android.content.Context;

/** Stands in for the scanner's camera selection: the back camera is asked for. */
public class CameraSelectorHelper {
    public final Context context;
    public final boolean backCamera = true;

    public CameraSelectorHelper(Context context) {
        this.context = context;
    }
}
