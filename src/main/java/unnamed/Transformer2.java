package unnamed;

/**
 * Reads a value of type T from a decoder.
 */
public interface Transformer2<T> {
    SerialDescriptor getConfig();

    T parse(final Decoder decoder );
}
