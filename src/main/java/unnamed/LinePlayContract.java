package unnamed;

/** The sentence player page (LinePlayFragment) as its presenter and player component see it. */
public interface LinePlayContract {

    /** Plays the audio at the given path or url. */
    void playText(String it);

    /** Wires the player component's seek bar and buttons. */
    void bindPlayerControls();

    /** Where the lines offered for playing come from; null when there is none yet. */
    default Object getLineSource() {
        return null;
    }
}
