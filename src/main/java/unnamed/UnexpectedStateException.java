/*
 * IllegalStateException subtype that carries only a message, so callers can catch it apart from
 * other state errors.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class UnexpectedStateException extends IllegalStateException {
    public UnexpectedStateException(@NotNull String message) {
        super(message);
    }
}
