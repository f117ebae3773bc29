package unnamed;

/**
 * Thrown when a field with an unknown index is encountered.
 */
public final class UnknownFieldException extends ProtocolException {
    /**
     * Carries the index of the field that matched no known field.
     */
    public UnknownFieldException(int index) {
        super(StringBuilderFactory.n("An unknown field for index ", index));
    }
}
