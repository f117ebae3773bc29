package unnamed;

import androidx.activity.OnBackPressedDispatcher;

/** An activity that shows the video player; its back dispatcher takes the title bar's back. */
public interface PlayerActivityHost {

    OnBackPressedDispatcher getBackHandler();
}
