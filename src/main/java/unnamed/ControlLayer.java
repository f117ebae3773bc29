package unnamed;

import android.view.animation.Animation;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * A layer added to the video controller. The controller's calls are handed on to the app's own
 * names: attach to setVideoController, onVisibilityChanged to setVisibleAnimated.
 */
public interface ControlLayer extends IControlComponent {

    @Override
    default void attach(ControlWrapper wrapper) {
        attach(new VideoPlayerController(wrapper));
    }

    default void attach(VideoPlayerController controller) {
        setVideoController(controller);
    }

    default void setVideoController(VideoPlayerController controller) {
    }

    @Override
    default void onVisibilityChanged(boolean isVisible, Animation anim) {
        setVisibleAnimated(isVisible, anim);
    }

    default void setVisibleAnimated(boolean isVisible, Animation anim) {
    }

    @Override
    default void setProgress(int duration, int position) {
    }

    default void onPlayerSizeChanged(int playerSize, int orientation) {
    }
}
