/*
 * Implements Callback while adding no fields or methods of its own.
 */
package unnamed;

public class EmptyCallback implements Callback {
    public EmptyCallback() {
    }
}
