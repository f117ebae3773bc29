/*
 * Holds a paged search request (search text, page number and page size) as a kotlinx.serialization
 * model, with its serializer nested inside. MoreDataSerializer.deserialize reads the elements into
 * locals and records which ones arrived in a seen bitmask. It then passes both to the
 * four-argument constructor, which rejects input missing page or size and gives search its empty
 * default. serialize writes the fields back and skips search when it equals that default, unless
 * the format asks for defaults. Companion.serializer hands out the one shared serializer, whose
 * descriptor fixes the element names and indices used in both directions.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import unnamed.StringBuilderFactory;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;

@Serializable
public final class MoreData {

    public static final Companion Companion = new Companion(null);

    /**
     * Element 0 and the only optional one: it falls back to "" when absent on input and can be
     * left out on output.
     */
    public String search;

    /**
     * Element 1, required: the constructor's mask demands its bit.
     */
    public final int page;

    /**
     * Element 2, required like page.
     */
    public final int size;

    /**
     * Takes the seen mask from the serializer; its bits follow descriptor indices, so 1 is search,
     * 2 is page and 4 is size.
     */
    public MoreData(int seen1, String search, int page, int size) {
        // each bit of seen1 marks an element that was present in the input
        if (6 != (seen1 & 6)) {
            // The mask 6 demands page and size; e.g. seen1 = 3 (search and page only) gives 3 & 6
            // = 2, not 6, so the missing-field exception is raised before any field is set.
            PluginExceptionsKt.throwMissingFieldException(seen1, 6, MoreDataSerializer.descriptor);
            throw (RuntimeException) null;
        }
        // When bit 0 is clear, the passed search (null from deserialize's loop branch) is ignored
        // and the declared default "" is used.
        if ((seen1 & 1) == 0) {
            this.search = "";
        } else {
            this.search = search;
        }
        this.page = page;
        this.size = size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MoreData)) {
            return false;
        }
        MoreData moreData = (MoreData) o;
        // areEqual compares the strings with null tolerance; page and size are then compared by
        // value, so all three fields decide equality.
        if (!Intrinsics.areEqual(this.search, moreData.search)) {
            return false;
        }
        if (this.page != moreData.page) {
            return false;
        }
        return this.size == moreData.size;
    }

    @Override
    public int hashCode() {
        // Seeded from search's hash times 31, then page and size are folded in with the same
        // multiplier, covering exactly the fields equals compares.
        int hash = this.search.hashCode() * 31;
        int hash1 = StringBuilderFactory.hashCombineInt(this.page, hash, 31);
        return Integer.hashCode(this.size) + hash1;
    }

    @Override
    public String toString() {
        // Produces MoreData(search=..., page=..., size=...), with the closing parenthesis appended
        // after the size value.
        return StringBuilderFactory.appendIntAndChar(
                StringBuilderFactory.create(
                        "MoreData(search=").append(this.search).append(", page=").append(this.page).append(", size="
                ),
                this.size, ')'
        );
    }

    /**
     * Static entry point that gives callers the serializer without naming the nested class; the
     * marker constructor is the one used to build the static Companion field.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {

        }

        public Companion() {

        }

        public final KSerializer<MoreData> serializer() {
            return MoreDataSerializer.INSTANCE;
        }

    }

    /**
     * Stateless and shared through INSTANCE; it converts between MoreData and any
     * kotlinx.serialization format through the descriptor below.
     */
    public static final class MoreDataSerializer implements GeneratedSerializer {

        public static final MoreDataSerializer INSTANCE = new MoreDataSerializer();

        public static final SerialDescriptor descriptor;

        static {
            // Three elements in index order 0 to 2; the true flag marks only search as optional,
            // matching the constructor's required mask of 6.
            final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.MoreData", INSTANCE, 3);
            generated.addElement("search", true);
            generated.addElement("page", false);
            generated.addElement("size", false);
            descriptor = generated;

        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            final SerialDescriptor serialDescriptor = descriptor;
            String search = null;
            final CompositeDecoder reader = decoder.beginStructure(serialDescriptor);
            int page;
            int size;
            int seen;
            // A format that decodes sequentially delivers all three elements in order, so every
            // bit is set at once (7 = 0b111) and nothing needs tracking per element.
            if (reader.decodeSequentially()) {
                search = reader.decodeStringElement(serialDescriptor, 0);
                page = reader.decodeIntElement(serialDescriptor, 1);
                size = reader.decodeIntElement(serialDescriptor, 2);
                seen = 7;
            } else {
                page = 0;
                size = 0;
                seen = 0;
                boolean reading = true;
                // elements may come in any order; -1 marks the end
                while (reading) {
                    final int index = reader.decodeElementIndex(serialDescriptor);
                    switch (index) {
                        case -1: {
                            reading = false;
                            break;
                        }
                        case 0: {
                            search = reader.decodeStringElement(serialDescriptor, 0);
                            seen |= 0x1;
                            break;
                        }
                        case 1: {
                            page = reader.decodeIntElement(serialDescriptor, 1);
                            seen |= 0x2;
                            break;
                        }
                        case 2: {
                            size = reader.decodeIntElement(serialDescriptor, 2);
                            seen |= 0x4;
                            break;
                        }
                        default: {
                            // Any index other than -1, 0, 1 or 2 is an element the descriptor does
                            // not declare, so decoding stops with an exception.
                            throw new UnknownFieldException(index);
                        }
                    }
                }
            }
            // Closes the structure after the last element and before construction; the constructor
            // then checks the mask.
            reader.endStructure(serialDescriptor);
            return new MoreData(seen, search, page, size);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(o, "value");
            final SerialDescriptor serialDescriptor = descriptor;
            final CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(o, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // search is written only when it differs from "" or the format wants defaults; if it
            // is omitted, decoding restores it through the constructor's default branch.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(((MoreData) o).search, "")) {
                output.encodeStringElement(serialDescriptor, 0, ((MoreData) o).search);
            }
            // page and size are written unconditionally because the descriptor marks them
            // required.
            output.encodeIntElement(serialDescriptor, 1, ((MoreData) o).page);
            output.encodeIntElement(serialDescriptor, 2, ((MoreData) o).size);
            output.endStructure(serialDescriptor);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Order matches descriptor indices: a string serializer for search, then int
            // serializers for page and size.
            return (KSerializer<?>[]) new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // MoreData has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
