/*
 * Lazily builds the descriptor for an object serializer: an object-kind descriptor with the given
 * serial name, no type parameters, and a body built from the serializer.
 */
package unnamed;

public final class DescriptorBuilder extends LambdaBase implements LazyInitializer {
    public DescriptorBuilder(String serialName, ObjectSerializer serializer) {
        super(0);
        this.serialName = serialName;
        this.serializer = serializer;
    }

    @Override
    public Object invoke() {
        return KotlinSupport.buildDescriptor(serialName, DescriptorKind.ObjectKind.INSTANCE, new TypeDescriptor[0], new DescriptorBody(serializer));
    }

    public final String serialName;
    public final ObjectSerializer serializer;
}
