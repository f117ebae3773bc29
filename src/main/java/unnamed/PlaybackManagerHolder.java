package unnamed;

import android.content.Context;

/** Holds the shared MusicPlayer, built on first use from the application context. */
public final class PlaybackManagerHolder {
    public final Context context;
    public MusicPlayer player;

    public PlaybackManagerHolder(Context context) {
        this.context = context.getApplicationContext();
    }

    public MusicPlayer getPlayer() {
        if (player == null) {
            player = new MediaMusicPlayer(context);
        }
        return player;
    }
}
