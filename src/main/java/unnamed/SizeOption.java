/*
 * Deprecated option value carrying a name, a width and height, and an enabled flag, all fixed at
 * construction.
 */
package unnamed;

@Deprecated
public final class SizeOption extends Options.Option {
    public final String name;
    public final int width;
    public final int height;
    public final boolean enabled;

    public SizeOption(String name, int width, int height, boolean enabled) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
    }
}
