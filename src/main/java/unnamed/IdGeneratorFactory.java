package unnamed;

/**
 * Backs nextId through idGenerator$delegate; each invoke builds a separate IdGenerator.
 */
public final class IdGeneratorFactory extends LambdaBase implements LazyInitializer {
    public static final IdGeneratorFactory INSTANCE = new IdGeneratorFactory();

    @Override
    public Object invoke() {
        return new IdGenerator(2L, 3L);
    }

    public IdGeneratorFactory() {
        super(0);
    }
}
