/*
 * An IOException type constructed from an integer response code.
 */
package unnamed;

import java.io.IOException;

public final class StatusException extends IOException {
    public StatusException(int responseCode) {
    }
}
