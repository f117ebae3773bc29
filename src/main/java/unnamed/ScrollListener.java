package unnamed;

/** Vertical scroll callback of the app's web views and of the sheets that follow them. */
public interface ScrollListener {
    /** offset is the new vertical scroll position; byTouch is true while a finger drives it. */
    void onScrolled(int offset, boolean byTouch);
}
