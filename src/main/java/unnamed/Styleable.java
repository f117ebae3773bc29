package unnamed;

import cn.dortaza.android.R;

/** Attribute arrays of the app's own views, read with obtainStyledAttributes. */
public final class Styleable {
    public static final int[] BgConstraintLayout = R.styleable.BgConstraintLayout;
    public static final int[] ToggleImageView = R.styleable.ToggleImageView;
}
