package unnamed;

import android.content.Context;

import xyz.doikki.videoplayer.player.AbstractPlayer;

/**
 * Creates the player of a video view. Subclasses override a or create; the view calls
 * createPlayer.
 */
public abstract class PlayerFactory<P extends AbstractPlayer> extends xyz.doikki.videoplayer.player.PlayerFactory<P> {

    public MediaPlayerBase a(Context context) {
        return create(context);
    }

    public MediaPlayerBase create(Context context) {
        throw new UnsupportedOperationException("PlayerFactory: override a or create");
    }

    @SuppressWarnings("unchecked")
    @Override
    public P createPlayer(Context context) {
        return (P) a(context);
    }
}
