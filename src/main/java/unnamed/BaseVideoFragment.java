package unnamed;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Base of the pages that play a video with a DKPlayer VideoView: the view (found by the page once
 * its layout is up) and whether the page stopped it.
 */
public abstract class BaseVideoFragment<T extends VideoView> extends BaseFragment3 {

    /** The page's video view; null until the page has found it. */
    public T videoView;

    /** Set when the page paused or resumed its video itself. */
    public boolean stopped;

    /** Forgets the views the page looked up; the next lookup finds them again. */
    public void clearCachedViews() {
    }

    /** The list below the video scrolled; the video pages leave the video as it is. */
    public void onScrolled(int offset, boolean byTouch) {
    }

    /** A short message to the user (a toast). */
    public void showMessage(String message) {
        showError(message);
    }
}
