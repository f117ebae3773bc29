/*
 * Parses a string into a T, throwing ParseException when the text cannot be parsed.
 */
package unnamed;

public interface Parser<T> {
    T parse(String string) throws ParseException;
}
