/*
 * Fills a serial descriptor builder for a polymorphic value with two elements. The "type" element
 * uses the string descriptor, and the "value" element uses an open polymorphic descriptor named
 * after the base class's simple name. The info's annotations are then copied onto the builder. It
 * is applied as a one-argument function whose argument must be a SerialDescriptorBuilder.
 */
package unnamed;

import java.util.List;

public final class PolymorphicDescriptorBuilder extends LambdaBase implements ActionFunction {
    public final PolymorphicInfo serializer;

    @Override
    public Object invoke(Object obj) {
        SerialDescriptorBuilder builder = (SerialDescriptorBuilder) obj;
        Intrinsics.checkNotNullParameter(builder, "$this$buildSerialDescriptor");
        CollectionUtils.serializer(DefaultInstance.INSTANCE);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        SerialDescriptorBuilder.element(builder, "type", StringSerializer.descriptor, null, false, 12);
        // For a base class named Animal, the value element's descriptor is named
        // "kotlinx.serialization.Polymorphic<Animal>".
        SerialDescriptorBuilder.element(builder, "value",
                CollectionUtils.buildSerialDescriptor(StringBuilderFactory.create("kotlinx.serialization.Polymorphic<").append(serializer.baseClass.getSimpleName()).append('>').toString(), PolymorphicSerialKinds.OPEN.INSTANCE,
                        new SerialDescriptor[0], null, 8), null, false, 12);
        List list = serializer.annotations;
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        builder.annotations = list;
        return Unit.INSTANCE;
    }

    public PolymorphicDescriptorBuilder(PolymorphicInfo polymorphicInfo) {
        super(1);
        this.serializer = polymorphicInfo;
    }
}
