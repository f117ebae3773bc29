/*
 * Final class implementing Converter2 for ConvertedValue, declaring no members of its own.
 */
package unnamed;

public final class SearchResultMapper implements Converter2<ConvertedValue> {
}
