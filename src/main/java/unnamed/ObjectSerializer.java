/*
 * Serializes a single fixed instance as an empty structure. Reading opens the structure, expects
 * no elements and returns the stored instance; writing opens and closes the structure. The
 * descriptor is built lazily by DescriptorBuilder from the serial name and this serializer.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;

public final class ObjectSerializer<T> implements Converter2<T> {
    public List<? extends Annotation> annotations;
    public final LazyValue descriptor;

    @Override
    public TypeDescriptor getDescriptor() {
        return (TypeDescriptor)this.descriptor.getValue();
    }


    @Override
    public final T deserialize(DataDecoder decoder) {
        TypeDescriptor descriptor = this.getDescriptor();
        Composite composite = decoder.beginStructure(descriptor);
        // Any result other than -1 throws ProtocolException, so input that carries elements is
        // rejected.
        int index = composite.size(this.getDescriptor());
        if (index != -1) {
            throw new ProtocolException("Unexpected index " + index);
        }

        composite.finish(descriptor);
        return this.instance;
    }

    @Override
    public final void serialize(DataEncoder encoder, T value) {
        encoder.beginStructure(this.getDescriptor()).endStructure(this.getDescriptor());
    }

    public final T instance;

    public ObjectSerializer(String serialName, T instance) {
        this.instance = instance;
        this.annotations = (List)EmptyItems.INSTANCE;
        // The descriptor is built lazily in PUBLICATION mode, which lets it refer back to this
        // serializer after construction.
        this.descriptor = KotlinSupport.lazy(LazyMode.PUBLICATION, new DescriptorBuilder(serialName, this));

    }

}
