// Stand-in for the image picker's configuration (library not served): largest output size and
// compression settings the app sets at start-up.
package unnamed;

public final class pc3 {
    /** Largest width in pixels; 0 or less means the screen width. */
    public int f;
    /** Largest height in pixels; 0 or less means the screen height. */
    public int g;
    /** Compression quality in percent. */
    public int h = 80;
    /** Whether picked images are compressed. */
    public boolean i;
}
