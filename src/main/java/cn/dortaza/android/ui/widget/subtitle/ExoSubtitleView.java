/*
 * Shows one line of subtitle text over the video player and passes player progress on to one
 * optional listener. The constructor inflates a layout that holds a single text view, and
 * setSubtitle and getSubtitle work on that view. Of the player-layer callbacks it implements, only
 * setProgress does anything; attach and the state and visibility callbacks are empty, so the text
 * changes only when a caller calls setSubtitle.
 */
package cn.dortaza.android.ui.widget.subtitle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.ControlLayer;
import unnamed.VideoPlayerController;

public final class ExoSubtitleView extends FrameLayout implements ControlLayer {
  
  /**
   * Gets the two values given to setProgress unchanged and in the same order: the first as
   * duration, the second as position.
   */
  public interface VideoProgressChangeListener {
    void onProgressChanged(int duration, int position);
  }
  
  public VideoProgressChangeListener videoProgressChangeListener;
  
  public ExoSubtitleView(Context paramContext) {
    super(paramContext);
    // Passing true for attachToRoot makes the inflated views children of this FrameLayout, which
    // setSubtitle and getSubtitle need to find the text view by id.
    LayoutInflater.from(getContext()).inflate(cn.dortaza.android.R.layout.h6_video_subtitle_view, this, true);
  }
  
  @Override
  public void attach(VideoPlayerController paramVideoPlayerController) {}
  
  public final VideoProgressChangeListener getVideoProgressChange() {
    return this.videoProgressChangeListener;
  }
  
  @Override
  public View getView() {
    // The layer's view is this frame itself.
    return (View)this;
  }
  
  @Override
  public void onLockStateChanged(boolean paramBoolean) {}
  
  @Override
  public void onPlayStateChanged(int paramInt) {}
  
  @Override
  public void onPlayerStateChanged(int paramInt) {}
  
  @Override
  public void onVisibilityChanged(boolean paramBoolean, Animation paramAnimation) {}
  
  // Forwards the player progress to the registered listener.
  @Override
  public void setProgress(int paramInt1, int paramInt2) {
    // Reads the field once into a local, so the null check and the call use the same listener.
    VideoProgressChangeListener videoProgressChangeListener = this.videoProgressChangeListener;
    if (videoProgressChangeListener != null)
      videoProgressChangeListener.onProgressChanged(paramInt1, paramInt2); 
  }
  
  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }
  
  public final void setVideoProgressChange(VideoProgressChangeListener paramVideoProgressChangeListener) {
    this.videoProgressChangeListener = paramVideoProgressChangeListener;
  }

  /** Shows text (the line at the player's position) as the subtitle; null or empty hides it. */
  public final void setSubtitle(CharSequence text) {
    // The text view is looked up on each call rather than cached; it exists once the constructor
    // has inflated the layout.
    TextView subtitle = findViewById(cn.dortaza.android.R.id.video_subtitle_text);
    subtitle.setText(text);
    // Example: null or "" gives GONE, so the view takes no space; any text of length one or more
    // gives VISIBLE.
    subtitle.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
  }

  public final CharSequence getSubtitle() {
    // After setSubtitle(null) this returns empty text rather than null, because TextView stores
    // null text as empty.
    return ((TextView) findViewById(cn.dortaza.android.R.id.video_subtitle_text)).getText();
  }
}
