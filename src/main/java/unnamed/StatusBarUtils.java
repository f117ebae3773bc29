package unnamed;

/** Holds the status bar height once it has been read; -1 until then. */
public final class StatusBarUtils {
    public static int statusBarHeight = -1;
}
