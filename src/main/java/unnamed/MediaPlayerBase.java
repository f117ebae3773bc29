package unnamed;

import xyz.doikki.videoplayer.player.AbstractPlayer;

/** The base of the players the video view creates through a PlayerFactory. */
public abstract class MediaPlayerBase extends AbstractPlayer {
}
