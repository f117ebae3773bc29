/*
 * Serializer for JsonArray that reuses the list serializer built over JsonElementSerializer in
 * both directions, and exposes a descriptor identical to that list's except for its serial name.
 * deserialize and serialize first run the decoder or encoder check from CollectionUtils, then
 * delegate element handling to the list serializer; deserialize wraps the decoded list in a new
 * JsonArray.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;

public final class JsonArraySerializer implements KSerializer {

    /**
     * Shared stateless instance; the static descriptor below points at the singleton nested
     * descriptor.
     */
    public static final JsonArraySerializer INSTANCE = new JsonArraySerializer();

    public static final SerialDescriptor descriptor = JsonArrayDescriptor.INSTANCE;

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        CollectionUtils.verifyDecoder(decoder);
        // The list serializer returns the decoded elements, which become the backing list of the
        // returned JsonArray.
        return new JsonArray((List) ((AbstractListSerializer) CollectionUtils.listSerializer(JsonElementSerializer.INSTANCE)).deserialize(decoder));
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The cast runs before the null checks, so a value of another type fails with
        // ClassCastException, while a null passes the cast and fails at the check.
        JsonArray jsonArray = (JsonArray) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(jsonArray, "value");
        CollectionUtils.verifyEncoder(encoder);
        ListLikeSerializer serializer = (ListLikeSerializer) CollectionUtils.listSerializer(JsonElementSerializer.INSTANCE);
        serializer.serialize(encoder, jsonArray);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Descriptor that forwards every query to the list descriptor except getSerialName, which
     * returns the fixed JsonArray name so formats see a distinct type.
     */
    public static final class JsonArrayDescriptor implements SerialDescriptor {
        public static final JsonArrayDescriptor INSTANCE = new JsonArrayDescriptor();
        public static final String serialName = "kotlinx.serialization.json.JsonArray";
        /**
         * Taken from a list serializer over JsonElementSerializer, the same element type the outer
         * serializer uses, so kind, element count and annotations match what deserialize and
         * serialize process.
         */
        public final SerialDescriptor delegate = ((ElementListSerializer) CollectionUtils.listSerializer(JsonElementSerializer.INSTANCE)).descriptor;

        @Override
        public List<Annotation> getAnnotations() {
            return this.delegate.getAnnotations();
        }

        @Override
        public List<Annotation> getElementAnnotations(int index) {
            return this.delegate.getElementAnnotations(index);
        }

        @Override
        public SerialDescriptor getElementDescriptor(int index) {
            return this.delegate.getElementDescriptor(index);
        }

        @Override
        public int getElementIndex(String str) {
            Intrinsics.checkNotNullParameter(str, "name");
            return this.delegate.getElementIndex(str);
        }

        @Override
        public String getElementName(int index) {
            return this.delegate.getElementName(index);
        }

        @Override
        public int getElementsCount() {
            return this.delegate.getElementsCount();
        }

        @Override
        public SerialKind getKind() {
            return this.delegate.getKind();
        }

        @Override
        public String getSerialName() {
            return serialName;
        }

        @Override
        public boolean isElementOptional(int index) {
            return this.delegate.isElementOptional(index);
        }

        @Override
        public boolean isInline() {
            return this.delegate.isInline();
        }

        @Override
        public boolean isNullable() {
            return this.delegate.isNullable();
        }
    }
}
