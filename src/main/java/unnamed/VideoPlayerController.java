package unnamed;

import xyz.doikki.videoplayer.controller.ControlWrapper;

/** The controller handed to a ControlLayer: the player's control wrapper, with the title state. */
public class VideoPlayerController extends ControlWrapper {

    public VideoPlayerController(ControlWrapper wrapper) {
        super(wrapper, wrapper);
    }

    // The title bar stays hidden while the controls are locked.
    public boolean isTitleHidden() {
        return isLocked();
    }
}
