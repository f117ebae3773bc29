package unnamed;

/**
 * Converter2 of ResultItem that declares no members of its own.
 */
public final class Mp4Marker implements Converter2<ResultItem> {
}
