/*
 * Declares a Converter2 for Payload with no members of its own.
 */
package unnamed;

public final class NpProvider implements Converter2<Payload> {
}
