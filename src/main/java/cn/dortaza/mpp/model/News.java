/*
 * Models a news item with six string elements and an int type. All seven are required, and the
 * item carries a nested serializer. Decoding gathers values and a seven-bit seen mask, and the
 * constructor rejects any input that lacks one of them. Encoding writes all seven elements
 * unconditionally in descriptor order. The field publishTime uses the element name publish_time,
 * both in the descriptor and in toString. Companion.serializer returns the one shared serializer.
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
public final class News {

    public static final Companion Companion = new Companion(null);

    /**
     * Element 0; required, with no default.
     */
    public String id;

    public String title;

    public String url;

    public String icon;

    /**
     * Element 4, written and read under the element name publish_time rather than the field name.
     */
    public String publishTime;

    public String lang;

    /**
     * Element 6, the only int element; required like the strings.
     */
    public int type;

    /**
     * The parameter publish_time feeds the publishTime field; the parameter order matches
     * descriptor indices 0 to 6.
     */
    public News(int seen1, String id, String title, String url, String icon, String publish_time, String lang, int type) {
        // each bit of seen1 marks an element that was present in the input
        if (127 != (seen1 & 127)) {
            // Mask 127 = 0b1111111 demands every element; e.g. input lacking type leaves seen at
            // 63, and 63 & 127 = 63, not 127, so the missing-field exception is raised.
            PluginExceptionsKt.throwMissingFieldException(seen1, 127, NewsSerializer.descriptor);
            throw (RuntimeException) null;
        }
        // With no defaults to choose, every value is assigned as passed once the mask check
        // succeeds.
        this.id = id;
        this.title = title;
        this.url = url;
        this.icon = icon;
        this.publishTime = publish_time;
        this.lang = lang;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof News)) {
            return false;
        }
        News news = (News) o;
        // Compares the six strings with null-tolerant areEqual and type by value; the first
        // difference ends the check.
        if (!Intrinsics.areEqual(this.id, news.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, news.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, news.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, news.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.publishTime, news.publishTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lang, news.lang)) {
            return false;
        }
        return this.type == news.type;
    }

    @Override
    public int hashCode() {
        // Seeded from id's hash times 31, then title, url, icon, publishTime, lang and type are
        // folded in order with multiplier 31, matching the fields equals uses.
        int hash = this.id.hashCode() * 31;
        int hash1 = StringBuilderFactory.hashCombineObject(this.title, hash, 31);
        int hash2 = StringBuilderFactory.hashCombineObject(this.url, hash1, 31);
        int hash3 = StringBuilderFactory.hashCombineObject(this.icon, hash2, 31);
        int hash4 = StringBuilderFactory.hashCombineObject(this.publishTime, hash3, 31);
        int hash5 = StringBuilderFactory.hashCombineObject(this.lang, hash4, 31);
        return Integer.hashCode(this.type) + hash5;
    }

    @Override
    public String toString() {
        // Labels publishTime as publish_time so the text matches the serial element name, ending
        // with type and a closing parenthesis.
        return StringBuilderFactory.appendIntAndChar(
                StringBuilderFactory.create(
                        "News(id=").append(this.id).append(", title=").append(this.title).append(", url=").append(this.url).append(", icon=").append(this.icon).append(", publish_time=").append(this.publishTime).append(", lang=").append(this.lang).append(", type="
                ),
                this.type, ')'
        );
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {

        }

        public Companion() {

        }

        /**
         * Returns the shared serializer instance; the marker constructor is the one used for the
         * static Companion field.
         */
        public final KSerializer<News> serializer() {
            return NewsSerializer.INSTANCE;
        }

    }

    /**
     * Stateless and shared through INSTANCE; its descriptor below fixes the seven element names,
     * their order and the fact that all are required.
     */
    public static final class NewsSerializer implements GeneratedSerializer {

        public static final NewsSerializer INSTANCE = new NewsSerializer();

        public static final SerialDescriptor descriptor;

        static {
            // Seven elements, all flagged non-optional, which lines up with the constructor's mask
            // of 127.
            final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.News", INSTANCE, 7);
            generated.addElement("id", false);
            generated.addElement("title", false);
            generated.addElement("url", false);
            generated.addElement("icon", false);
            generated.addElement("publish_time", false);
            generated.addElement("lang", false);
            generated.addElement("type", false);
            descriptor = generated;

        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            final SerialDescriptor serialDescriptor = descriptor;
            final CompositeDecoder reader = decoder.beginStructure(serialDescriptor);
            String id;
            int type;
            String lang;
            String icon;
            String title;
            String url;
            String publishTime;
            int seen;
            // Sequential formats deliver indices 0 to 6 in order, so the mask is set to 127 at
            // once.
            if (reader.decodeSequentially()) {
                id = reader.decodeStringElement(serialDescriptor, 0);
                title = reader.decodeStringElement(serialDescriptor, 1);
                url = reader.decodeStringElement(serialDescriptor, 2);
                icon = reader.decodeStringElement(serialDescriptor, 3);
                publishTime = reader.decodeStringElement(serialDescriptor, 4);
                lang = reader.decodeStringElement(serialDescriptor, 5);
                type = reader.decodeIntElement(serialDescriptor, 6);
                seen = 127;
            } else {
                // Unread strings stay null here; if any element never arrives, the constructor
                // rejects the input, so these nulls cannot reach a built object.
                id = null;
                lang = null;
                icon = null;
                title = null;
                url = null;
                publishTime = null;
                boolean reading = true;
                type = 0;
                seen = 0;
                // elements may come in any order; -1 marks the end
                while (reading) {
                    // Elements can arrive in any order; each case stores its value and sets the
                    // bit for its index (0x1 through 0x40).
                    final int index = reader.decodeElementIndex(serialDescriptor);
                    switch (index) {
                        case -1: {
                            reading = false;
                            break;
                        }
                        case 0: {
                            id = reader.decodeStringElement(serialDescriptor, 0);
                            seen |= 0x1;
                            break;
                        }
                        case 1: {
                            title = reader.decodeStringElement(serialDescriptor, 1);
                            seen |= 0x2;
                            break;
                        }
                        case 2: {
                            url = reader.decodeStringElement(serialDescriptor, 2);
                            seen |= 0x4;
                            break;
                        }
                        case 3: {
                            icon = reader.decodeStringElement(serialDescriptor, 3);
                            seen |= 0x8;
                            break;
                        }
                        case 4: {
                            publishTime = reader.decodeStringElement(serialDescriptor, 4);
                            seen |= 0x10;
                            break;
                        }
                        case 5: {
                            lang = reader.decodeStringElement(serialDescriptor, 5);
                            seen |= 0x20;
                            break;
                        }
                        case 6: {
                            type = reader.decodeIntElement(serialDescriptor, 6);
                            seen |= 0x40;
                            break;
                        }
                        default: {
                            // An index outside -1 to 6 is not declared in the descriptor and stops
                            // decoding.
                            throw new UnknownFieldException(index);
                        }
                    }
                }
            }
            // Closes the structure before the constructor checks that all seven bits are set.
            reader.endStructure(serialDescriptor);
            return new News(seen, id, title, url, icon, publishTime, lang, type);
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
            // Every element is written with no default check, because none has a default that
            // decoding could restore.
            output.encodeStringElement(serialDescriptor, 0, ((News) o).id);
            output.encodeStringElement(serialDescriptor, 1, ((News) o).title);
            output.encodeStringElement(serialDescriptor, 2, ((News) o).url);
            output.encodeStringElement(serialDescriptor, 3, ((News) o).icon);
            output.encodeStringElement(serialDescriptor, 4, ((News) o).publishTime);
            output.encodeStringElement(serialDescriptor, 5, ((News) o).lang);
            output.encodeIntElement(serialDescriptor, 6, ((News) o).type);
            output.endStructure(serialDescriptor);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            final StringSerializer instance = StringSerializer.INSTANCE;
            // One StringSerializer fills the six string slots, and the int serializer takes slot
            // 6, in descriptor order.
            return (KSerializer<?>[]) new KSerializer[]{instance, instance, instance, instance, instance, instance, IntSerializer.INSTANCE};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // No type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
