package unnamed;

import android.view.View;

/**
 * The play button of a player component: pauses while playing, resumes a paused source, and
 * otherwise asks the page to play (the line with WordPlayerComponent2, the document's lines with
 * WordPlayerComponent).
 */
public final class PlayClickListener implements View.OnClickListener {
    public final WordPlayerComponent2 lineComponent;
    public final WordPlayerComponent wordComponent;

    public PlayClickListener(WordPlayerComponent2 component) {
        this.lineComponent = component;
        this.wordComponent = null;
    }

    public PlayClickListener(WordPlayerComponent component) {
        this.lineComponent = null;
        this.wordComponent = component;
    }

    @Override
    public void onClick(View v) {
        InterceptorHub player = AudioPlayerHolder.getInstance();
        // A line's button pauses and resumes only its own line (the player has its listeners); another
        // page's line that still plays gives way to this one.
        boolean own = lineComponent == null || player.stageListeners.containsKey(lineComponent.getAppComponent());
        if (own && player.isPlaying()) {
            player.pause();
            v.setSelected(true);
            if (wordComponent != null) {
                wordComponent.getPlayTaskService().setTickPaused(true);
            }
            return;
        }
        if (own && player.currentSource != null) {
            player.resume();
            v.setSelected(false);
            if (wordComponent != null) {
                wordComponent.getPlayTaskService().setTickPaused(false);
            }
            return;
        }
        if (wordComponent != null && wordComponent.audioAction != null) {
            wordComponent.audioAction.playVoice();
        }
        if (lineComponent != null) {
            AudioPlayerAction action = lineComponent.audioPlayerAction != null
                    ? lineComponent.audioPlayerAction : lineComponent.playerAction;
            if (action != null) {
                action.playWithSelectedVoice();
            }
        }
    }
}
