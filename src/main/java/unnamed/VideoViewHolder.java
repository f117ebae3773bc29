/*
 * A list item that plays one video inline. initPlayer creates a player, attaches it to the view
 * and registers the listener; tapping the thumbnail calls playVideo, which builds a media item
 * from the item's path and starts playback. The listener hides the thumbnail, placeholder and
 * spinner when playback is ready and restores them when it ends, and releasePlayer frees the
 * player and shows the thumbnail again. initPlayer has to run first, since playVideo does nothing
 * without a player.
 */
package unnamed;

import cn.dortaza.android.R;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.io.File;

public class VideoViewHolder extends BaseViewHolder {
    public ProgressBar progressBar;
    public ImageView thumbnail;
    public StyledPlayerView playerView;

    public final Player.Listener playerListener = new Player.Listener() {

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // 3: ready, 2: buffering, 4: ended
            if (playbackState == 3) {
                if (progressBar.getVisibility() == android.view.View.VISIBLE) progressBar.setVisibility(android.view.View.GONE);
                if (thumbnail.getVisibility() == android.view.View.VISIBLE) thumbnail.setVisibility(android.view.View.GONE);
                if (placeholder.getVisibility() == android.view.View.VISIBLE) placeholder.setVisibility(android.view.View.GONE);
                if (playerView.getVisibility() == android.view.View.GONE) playerView.setVisibility(android.view.View.VISIBLE);
            } else if (playbackState == 2) {
                progressBar.setVisibility(android.view.View.VISIBLE);
            } else if (playbackState == 4) {
                showThumbnail();
            }
        }
    };

    public VideoViewHolder(View view) {
        super(view);

        thumbnail = view.findViewById(R.id.thumbnail);
        playerView = view.findViewById(R.id.playerView);
        progressBar = view.findViewById(R.id.progressBar);

        playerView.setUseController(false);

        ThemeSettings themeSettings = ThemeSettings.getInstance();

        // A theme setting can keep the thumbnail hidden from the start.
        thumbnail.setVisibility(themeSettings.hideThumbnail ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bind(MediaEntry article, int position) {
        super.bind(article, position);
        fitVideoSize(article);

        // Thumbnail taps start playback; taps elsewhere on the item go to the callback's
        // onItemClick, when a callback is set.
        thumbnail.setOnClickListener(view -> playVideo());
        itemView.setOnClickListener(view -> {
            if (callback != null) {
                ((MediaAdapter.PlaybackListener) callback).onItemClick();
            }
        });
    }

    @Override
    public void initPlayer() {
        Context context = itemView.getContext();

        Renderer[] renderers = new Renderer[0];
        TrackSelector trackSelector = new TrackSelector(context);
        MediaSourceFactory mediaSourceFactory = new MediaSourceFactory(new ContextDataSourceFactory(context), new ExtractorsFactory());
        LoadControl loadControl = new LoadControl();
        BandwidthMeter bandwidthMeter = BandwidthMeter.getInstance(context);
        Assertions.checkArgument(renderers.length > 0);
        Looper looper = AndroidVersion.getCurrentLooper();
        SeekParameters seekParameters = SeekParameters.DEFAULT;
        long offsetIncrementUs = TimeUtil.msToUs(20L);
        long minLiveOffsetUs = TimeUtil.msToUs(500L);
        LiveSpeedControl speedControl = new LiveSpeedControl(0.97F, 1.03F, 1000L, 1e-07F, offsetIncrementUs, minLiveOffsetUs, 0.999F, null);
        Clock clock = Clock.DEFAULT;
        Assertions.checkState(!false);
        PlayerImpl player = new PlayerImpl(renderers, trackSelector, mediaSourceFactory, loadControl, bandwidthMeter, null, true,
                seekParameters, speedControl, 500L, false, clock, looper, null, Player.Commands.EMPTY);
        // The listener is added after attaching so every state change drives the overlays.
        playerView.setPlayer(player);

        player.addListener(playerListener);
    }

    @Override
    public void releasePlayer() {
        // The player is read back from the view, so a holder whose player was never set or already
        // released does nothing here.
        Player player = playerView.getPlayer();

        if (player != null) {
            player.removeListener(playerListener);

            player.release();
            playerView.setPlayer(null);

            showThumbnail();
        }
    }

    @Override
    public void fitVideoSize(MediaEntry article) {
        if (settings.hideThumbnail) {
            return;
        }

        // Only views narrower than they are tall are resized. ratio is the short side over the
        // long side whatever the video's orientation, so height is at least viewWidth: a 1080x2400
        // video in a 720 by 1280 view gives ratio 0.45 and height 1600, which exceeds 1280, so
        // maxHeight is used; a 1080x1920 video gives height 1280, so viewHeight is used.
        if (viewWidth < viewHeight) {
            float ratio;

            if (article.width > article.height) {
                ratio = article.height / (float) article.width;
            } else {
                ratio = article.width / (float) article.height;
            }

            int height = (int) (viewWidth / ratio);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playerView.getLayoutParams();
            layoutParams.width = viewWidth;
            layoutParams.height = height > viewHeight ? maxHeight : viewHeight;
            layoutParams.gravity = Gravity.CENTER;
            // The placeholder gets the same centred size so swapping it with the player does not
            // shift the layout.
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) placeholder.getLayoutParams();
            layoutParams2.width = viewWidth;
            layoutParams2.height = height > viewHeight ? maxHeight : viewHeight;
            layoutParams2.gravity = Gravity.CENTER;
        }
    }

    public void playVideo() {
        Player player = playerView.getPlayer();
        if (player != null) {
            // The path is sorted as a network path, a content path or otherwise a local file path,
            // and each becomes a media item.
            String video = item.getVideoPath();

            progressBar.setVisibility(View.VISIBLE);
            thumbnail.setVisibility(View.GONE);
            ((MediaAdapter.PlaybackListener) callback).setTitle(item.title);

            MediaItem mediaItem;

            if (AppUtils.isNetworkPath(video)) {
                Uri uri = Uri.parse(video);
                mediaItem = MediaItem.fromUri(uri);
            } else if (AppUtils.isContentPath(video)) {
                MediaItem.Builder builder = new MediaItem.Builder();
                builder.uri = video == null ? null : Uri.parse(video);
                mediaItem = builder.build();
            } else {
                File file = new File(video);
                Uri uri = Uri.fromFile(file);
                mediaItem = MediaItem.fromUri(uri);
            }

            // 2 repeats all, 0 turns repeating off
            player.setRepeatMode(settings.PREFER_EXTENSION ? 2 : 0);
            player.setMediaItem(mediaItem);
            player.prepare();
            player.play();
        }
    }

    /**
     * Shows the thumbnail and placeholder, hides the spinner and player, and clears the title;
     * playback end and releasePlayer both lead here.
     */
    public final void showThumbnail() {
        thumbnail.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        placeholder.setVisibility(View.VISIBLE);
        playerView.setVisibility(View.GONE);

        if (callback != null) {
            ((MediaAdapter.PlaybackListener) callback).setTitle(null);
        }
    }
}
