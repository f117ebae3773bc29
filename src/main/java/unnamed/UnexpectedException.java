/*
 * Unchecked wrapper that keeps the given cause under one fixed message.
 */
package unnamed;

public final class UnexpectedException extends RuntimeException {
    public UnexpectedException(Throwable cause) {
        super("Unexpected exception thrown by non-Glide code", cause);
    }
}
