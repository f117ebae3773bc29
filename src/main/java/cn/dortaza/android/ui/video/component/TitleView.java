/*
 * A top title bar layer for a video player that the controller shows and hides. It starts hidden,
 * inflates its layout and wires a back button that calls the host activity's back handler unless
 * the controller is locked. `setVideoController` must run before any click or callback, because
 * each one reads `controller`. Visibility follows the controller's calls for animated show and
 * hide, player state, play state and lock state. On a device with a display cutout, the content
 * row is padded on whichever side the cutout sits for the activity's requested orientation.
 */
package cn.dortaza.android.ui.video.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortaza.android.R;

import unnamed.ContextUtils;
import unnamed.ControlLayer;
import unnamed.PlayerActivityHost;
import unnamed.VideoPlayerController;

/**
 * 顶部标题栏
 */
public class TitleView extends FrameLayout implements ControlLayer {

    /**
     * Set only by setVideoController and null until then, so a back click or state callback that
     * arrives earlier throws a NullPointerException.
     */
    public VideoPlayerController controller;
    /**
     * 内容
     */
    public LinearLayout contentLayout;

    /**
     * 标题
     */
    public TextView titleText;

    /**
     * The bar starts GONE and appears only once a visibility, player-state or lock callback shows
     * it.
     */
    public TitleView(Context context) {
        super(context);
        setVisibility(View.GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.h6_video_title_view, this, true);
        contentLayout = findViewById(R.id.h6_title_container);
        ImageView backButton = findViewById(R.id.h6_title_back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no Activity behind the context the click does nothing; otherwise the
                // activity must implement PlayerActivityHost or the cast fails.
                Activity activity = ContextUtils.getActivity(getContext());
                if (activity != null) {
                    // While the controller is locked, the back button is ignored so a locked
                    // player cannot be left by it.
                    if (!controller.isLocked()) {
                        ((PlayerActivityHost) activity).getBackHandler().onBackPressed();
                    }
                }
            }
        });
        titleText = findViewById(R.id.h6_title_text);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * A locked controller freezes the bar as it is. Showing only acts from GONE, so an INVISIBLE
     * bar stays invisible, and hiding only acts from VISIBLE; in both cases the visibility changes
     * first and the same animation, if any, then runs on the view.
     */
    @Override
    public void setVisibleAnimated(boolean isVisible, Animation anim) {
        if (controller.isLocked()) {
            return;
        }
        if (isVisible) {
            if (getVisibility() != GONE) {
                return;
            }
            setVisibility(VISIBLE);
            if (anim != null) {
                startAnimation(anim);
            }
        } else {
            if (getVisibility() != VISIBLE) {
                return;
            }
            setVisibility(GONE);
            if (anim != null) {
                startAnimation(anim);
            }
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Only player state 10 can show the bar, and even then only when the controller is showing
        // and the title is not hidden; every other state hides it.
        if (playerState == 10) {
            if (controller.isShowing() && !controller.isTitleHidden()) {
                setVisibility(VISIBLE);
            }
            // Selection is what lets a TextView with marquee ellipsizing scroll, so the title
            // scrolls only in state 10.
            titleText.setSelected(true);
        } else {
            setVisibility(GONE);
            titleText.setSelected(false);
        }
        Activity activity = ContextUtils.getActivity(getContext());
        // Example with cutoutHeight 80: landscape gives 80 px of left padding, reverse landscape
        // gives 80 px of right padding and portrait clears it; any other requested orientation
        // leaves the padding as it was.
        if (activity != null && controller.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = controller.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                contentLayout.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                contentLayout.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                contentLayout.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // These play states hide the bar; every other state leaves its visibility unchanged.
        switch (playState) {
            case -1:
            case 0:
            case 1:
            case 2:
            case 5:
            case 8:
                setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setVideoController(VideoPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Unlocking shows the bar whatever the current player state is.
        setVisibility(isLocked ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPlayerSizeChanged(int playerSize, int orientation) {

    }

    @Override
    public View getView() {
        // The controller adds this layer to its view tree through this reference.
        return this;
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }
}
