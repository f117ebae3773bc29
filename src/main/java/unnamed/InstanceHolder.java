/*
 * Keeps one static, mutable InstanceHolder reference, which stays null until some code assigns it.
 */
package unnamed;

public final class InstanceHolder {

    public static InstanceHolder instance;

}
