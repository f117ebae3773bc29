/*
 * A VideoView whose player is always an ExoMediaPlayer and whose media is an ExoPlayer MediaSource
 * rather than a plain URL. setUrl builds that source from a URL and headers through the cache
 * factory, and setMediaSource sets one directly. The overrides setInitOptions and
 * prepareDataSource copy the configured load control, renderers factory, track selector and source
 * into the player.
 */
package cn.dortaza.android.ui.widget.videoview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

import unnamed.BaseExoPlayer;
import unnamed.CacheFactory;
import unnamed.ExoMediaPlayer;
import com.google.android.exoplayer2.LoadControl;
import unnamed.MediaPlayerBase;
import com.google.android.exoplayer2.source.MediaSource;
import unnamed.PlayerFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import xyz.doikki.videoplayer.player.VideoView;

public class ExoVideoView extends VideoView {
  
  /**
   * Read only inside setUrl, so it must be set before setUrl to affect that source.
   */
  public boolean cacheEnabled;
  
  public LoadControl loadControl;
  
  public MediaSource mediaSource;
  
  public TrackSelector trackSelector;
  
  public RenderersFactory renderersFactory;
  
  public CacheFactory cacheFactory;
  
  public ExoVideoView(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    // Every player made through this factory is an ExoMediaPlayer, which is what lets
    // prepareDataSource and setInitOptions cast mMediaPlayer to that type.
    setPlayerFactory(new PlayerFactory() {
      @Override
      public MediaPlayerBase a(Context context) {
        return new ExoMediaPlayer(context);
      }
    });
    // Obtained once at construction and used by every later setUrl call.
    this.cacheFactory = CacheFactory.getInstance(getContext());
  }
  
  // Hands the prepared media source to the player; false when none was set.
  @Override
  public boolean prepareDataSource() {
    if (this.mediaSource != null) {
      // The cast holds because the factory set in the constructor only creates ExoMediaPlayer
      // instances.
      BaseExoPlayer player = (ExoMediaPlayer)this.mMediaPlayer;
      player.dataSource = this.mediaSource;
      return true;
    } 
    // Happens when neither setUrl nor setMediaSource has supplied a source.
    return false;
  }
  
  /**
   * Copies whatever the three setters hold at this moment, null included, so they must be called
   * before this runs to take effect.
   */
  @Override
  public void setInitOptions() {
    ((ExoMediaPlayer)this.mMediaPlayer).m = this.loadControl;
    ((ExoMediaPlayer)this.mMediaPlayer).n = this.renderersFactory;
    ((ExoMediaPlayer)this.mMediaPlayer).o = this.trackSelector;
  }
  
  @Override
  public void setUrl(String paramString, Map<String, String> paramMap) {
    // Replaces any earlier source, including one from setMediaSource; cacheEnabled is read now, so
    // a later setCacheEnabled does not change this source.
    this.mediaSource = this.cacheFactory.createMediaSource(paramString, paramMap, this.cacheEnabled);
  }
  
  public void setCacheEnabled(boolean paramBoolean) {
    this.cacheEnabled = paramBoolean;
  }
  
  public void setLoadControl(LoadControl paramLoadControl) {
    this.loadControl = paramLoadControl;
  }
  
  public void setMediaSource(MediaSource paramMediaSource) {
    this.mediaSource = paramMediaSource;
  }
  
  public void setRenderersFactory(RenderersFactory paramProviderFactory) {
    this.renderersFactory = paramProviderFactory;
  }
  
  public void setTrackSelector(TrackSelector paramTrackSelector) {
    this.trackSelector = paramTrackSelector;
  }
}
