package unnamed;

/** Told when the user moves the player's seek bar (position in milliseconds). */
public interface ProgressObserver {

    default void onSeek(int position, boolean fromUser) {
    }

    /** Told when another panel (a word's detail sheet) takes over the screen. */
    default void onInterrupt() {
    }
}
