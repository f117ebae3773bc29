package unnamed;

import cn.dortaza.android.R;

/** Attribute arrays of the app's text widgets. */
public final class Styleables {

    /** FitTextView: index 0 the language (lang), 1 the fade at the end (gradient). */
    public static final int[] fitTextView = R.styleable.FitTextView;

    private Styleables() {
    }
}
