/*
 * A concrete Callback with no members of its own, so only the interface's default behavior
 * applies.
 */
package unnamed;

public class DefaultCallback implements Callback {}
