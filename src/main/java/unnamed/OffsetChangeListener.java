/*
 * On each offset change it subtracts the config's base degrees from the reported degrees and
 * negates the difference when the panel is mirrored. It converts the result with
 * RotationUtils.toRotation and checks it is on the main thread. When the rotation differs from the
 * target's, it stores it and, if the target has a runner, pushes a FrameTransform built from the
 * target's crop rect.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Objects;

public final class OffsetChangeListener implements Runner.Listener {
    public final Loader target;
    public final Loader panel;
    public final VideoFrameConfig scroller;

    @Override
    public final void onOffsetChanged(Runner.Offset appBarLayout) {
        VideoFrameConfig scroller = this.scroller;
        Loader panel = this.panel;
        Loader target = this.target;
        // Example: 90 reported with base 0 on a mirrored panel is passed as -90 to toRotation.
        int degrees = appBarLayout.getDegrees() - scroller.getBaseDegrees();
        int rotation = RotationUtils.toRotation(panel.mirrored ? -degrees : degrees);
        Objects.requireNonNull(target);
        ThreadChecks.checkMainThread();
        // An unchanged rotation sends no update to the runner.
        if (target.rotation != rotation) {
            target.rotation = rotation;
            Runner runner = target.runner;
            if (runner != null) {
                Rect cropRect = target.cropRect;
                runner.update(new FrameTransform(cropRect, rotation, -1));
            }
        }
    }

    public OffsetChangeListener(VideoFrameConfig scroller, Loader panel, Loader target) {
        this.scroller = scroller;
        this.panel = panel;
        this.target = target;
    }
}
