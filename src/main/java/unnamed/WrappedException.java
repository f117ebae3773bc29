/*
 * Unchecked exception that carries a detail message and a cause.
 */
package unnamed;

public final class WrappedException extends RuntimeException {
    public WrappedException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
