/*
 * Deprecated callback with a single no-argument action, execute().
 */
package unnamed;

@Deprecated
public interface LegacyCallback {
    @Deprecated
    void execute();
}
