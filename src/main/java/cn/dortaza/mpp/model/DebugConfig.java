/*
 * Holds debug settings (a request URL, a news-debug flag, a list of DebugPage entries, and image
 * and upload host addresses), with defaults and kotlinx.serialization support. Every element is
 * optional. The no-argument constructor and the mask-taking constructors give url, debugNews and
 * debugPageList the same defaults, while imageUrl and uploadUrl take theirs from field
 * initializers. Decoding records each element in a five-bit mask and passes it to the six-argument
 * constructor. That constructor applies the three-field rules first, then overwrites a host only
 * when that host's bit is set. Encoding leaves out any element equal to its default unless the
 * format asks for defaults.
 */
package cn.dortaza.mpp.model;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import unnamed.StringBuilderFactory;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;

@Serializable
public final class DebugConfig {
    public static final Companion Companion = new Companion(null);

    /**
     * The default API address appears in three places: the no-argument constructor, the mask
     * constructor and serialize's default check. Changing it means changing all three.
     */
    public String url;                              // 请求url
    /**
     * Each page is encoded and decoded with DebugPageSerializer inside an ArrayListSerializer.
     */
    public List<DebugPage> debugPageList;   // 调试页面列表
    public boolean debugNews;                       // 调试新闻页面
    /** Prefix of a stored image name's address, and the host images are uploaded to. */
    public String imageUrl = "http://images.example/image/";
    /**
     * Field initializers run before any constructor body, so both hosts have their defaults even
     * when the mask constructors leave them unset.
     */
    public String uploadUrl = "https://cos5.cos.example";

    /**
     * Creates a new empty list for each instance, so two instances never share one mutable page
     * list.
     */
    public DebugConfig() {
        List<DebugPage> pageList = (List<DebugPage>)(new ArrayList());
        String defaultUrl = "https://api.notes.example/v1";
        url = defaultUrl;
        debugNews = false;
        debugPageList = pageList;
    }

    // for serialized
    public DebugConfig(int seen, String url, boolean debugNews, List debugPageList) {
        if ((seen & 0) != 0) {
            DebugConfigSerializer serializer = DebugConfigSerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(seen, 0, DebugConfigSerializer.descriptor);
            throw null;
        }
        // Bits 1, 2 and 4 cover url, debugNews and debugPageList. A clear bit restores the same
        // default the no-argument constructor uses. For example, mask 2 keeps only the decoded
        // flag and resets url and the list.
        this.url = (seen & 1) == 0 ? "https://api.notes.example/v1" : url;
        if ((seen & 2) == 0) {
            this.debugNews = false;
        } else {
            this.debugNews = debugNews;
        }
        if ((seen & 4) == 0) {
            this.debugPageList = new ArrayList<>();
        } else {
            this.debugPageList = debugPageList;
        }
    }

    /** For the serializer, with the image and upload hosts (a clear bit 8 or 16 keeps the default). */
    public DebugConfig(int seen, String url, boolean debugNews, List debugPageList, String imageUrl, String uploadUrl) {
        // Delegating first applies the three-field defaults, then bits 8 and 16 settle the hosts.
        // For example, mask 9 keeps the decoded url and imageUrl, while uploadUrl keeps its
        // initializer value.
        this(seen, url, debugNews, debugPageList);
        if ((seen & 8) != 0) {
            this.imageUrl = imageUrl;
        }
        if ((seen & 16) != 0) {
            this.uploadUrl = uploadUrl;
        }
    }

    /**
     * Compares url, debugNews and debugPageList only; imageUrl and uploadUrl take no part, and
     * hashCode and toString use the same three fields.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DebugConfig)) {
            return false;
        } else {
            DebugConfig self = (DebugConfig)this;
            DebugConfig that = (DebugConfig)other;
            if (!Intrinsics.areEqual(self.url, that.url)) {
                return false;
            } else if (self.debugNews != that.debugNews) {
                return false;
            } else {
                return Intrinsics.areEqual(self.debugPageList, that.debugPageList);
            }
        }
    }

    @Override
    public String toString() {
        return StringBuilderFactory.builderOf("DebugConfig(url=").append(this.url).append(", debugNews=").append(this.debugNews).append(", debugPageList=").append(this.debugPageList).append(')').toString();
    }

    @Override
    public int hashCode() {
        // Combines the url hash, then the flag as 1 or 0, then the list hash, multiplying by 31 at
        // each step. A null url or list throws here.
        return (this.url.hashCode() * 31 + (this.debugNews ? 1 : 0)) * 31 + this.debugPageList.hashCode();
    }

    public static final class Companion {
        public final KSerializer<cn.dortaza.mpp.model.DebugConfig> serializer() {
            return (KSerializer)DebugConfig.DebugConfigSerializer.INSTANCE;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class DebugConfigSerializer implements GeneratedSerializer {
        public static final DebugConfigSerializer INSTANCE;

        public static final SerialDescriptor descriptor;

        public DebugConfigSerializer() {}

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Five child serializers, in the descriptor's index order.
            return (KSerializer<?>[])(new KSerializer<?>[]{StringSerializer.INSTANCE, BooleanSerializer.INSTANCE, (KSerializer)(new ArrayListSerializer((KSerializer)DebugPage.DebugPageSerializer.INSTANCE)), StringSerializer.INSTANCE, StringSerializer.INSTANCE});
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            boolean debugNews = false;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder reader = decoder.beginStructure(desc);
            Object url = null;
            int seen = 0;
            Object pageList = null;
            String imageUrl = null;
            String uploadUrl = null;
            // In sequential mode all five elements are read in order. The two hosts are marked in
            // one step: seen |= 24 sets bits 8 and 16 together, which leaves seen at 31.
            if (reader.decodeSequentially()) {
                url = reader.decodeStringElement(desc, 0);
                seen |= 1;
                debugNews = reader.decodeBooleanElement(desc, 1);
                seen |= 2;
                pageList = reader.decodeSerializableElement(desc, 2, (KSerializer)(new ArrayListSerializer((KSerializer)DebugPage.DebugPageSerializer.INSTANCE)), pageList);
                seen |= 4;
                imageUrl = reader.decodeStringElement(desc, 3);
                uploadUrl = reader.decodeStringElement(desc, 4);
                seen |= 24;
            } else {
                boolean reading = true;

                while(reading) {
                    // -1 ends the loop and any index above 4 throws UnknownFieldException. An
                    // absent element leaves its bit clear, so the constructor supplies its
                    // default.
                    int index = reader.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            url = reader.decodeStringElement(desc, 0);
                            seen |= 1;
                            break;
                        case 1:
                            debugNews = reader.decodeBooleanElement(desc, 1);
                            seen |= 2;
                            break;
                        case 2:
                            pageList = reader.decodeSerializableElement(desc, 2, (KSerializer)(new ArrayListSerializer((KSerializer)DebugPage.DebugPageSerializer.INSTANCE)), pageList);
                            seen |= 4;
                            break;
                        case 3:
                            imageUrl = reader.decodeStringElement(desc, 3);
                            seen |= 8;
                            break;
                        case 4:
                            uploadUrl = reader.decodeStringElement(desc, 4);
                            seen |= 16;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            reader.endStructure(desc);
            // debugNews starts as false, but the constructor decides by bit 2, not by this value.
            return new DebugConfig(seen, (String)url, debugNews, (List)pageList, imageUrl, uploadUrl);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            DebugConfig config = (DebugConfig) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            // 字段为默认值时按需省略
            if (output.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(config.url, "https://api.notes.example/v1")) {
                output.encodeStringElement(desc, 0, config.url);
            }
            // A true flag is always written. False, being the default, is dropped unless defaults
            // are demanded.
            if (output.shouldEncodeElementDefault(desc, 1) || config.debugNews) {
                output.encodeBooleanElement(desc, 1, config.debugNews);
            }
            // Compared against a new empty ArrayList, so any empty list counts as the default and
            // is left out.
            if (output.shouldEncodeElementDefault(desc, 2) || !Intrinsics.areEqual(config.debugPageList, new ArrayList<>())) {
                output.encodeSerializableElement(desc, 2, (KSerializer)(new ArrayListSerializer((KSerializer)DebugPage.DebugPageSerializer.INSTANCE)), config.debugPageList);
            }
            // The default host is read from a newly built DebugConfig, so the check always matches
            // the field initializer; a temporary instance is created each time this check runs.
            if (output.shouldEncodeElementDefault(desc, 3) || !Intrinsics.areEqual(config.imageUrl, new DebugConfig().imageUrl)) {
                output.encodeStringElement(desc, 3, config.imageUrl);
            }
            if (output.shouldEncodeElementDefault(desc, 4) || !Intrinsics.areEqual(config.uploadUrl, new DebugConfig().uploadUrl)) {
                output.encodeStringElement(desc, 4, config.uploadUrl);
            }
            output.endStructure(desc);
        }

        static {
            DebugConfigSerializer serializer = new DebugConfigSerializer();
            INSTANCE = serializer;
            // Five elements, all optional. The order here fixes indices 0 = url, 1 = debugNews, 2
            // = debugPageList, 3 = imageUrl, 4 = uploadUrl.
            PluginGeneratedSerialDescriptor elements = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.DebugConfig", (GeneratedSerializer)serializer, 5);
            elements.addElement("url", true);
            elements.addElement("debugNews", true);
            elements.addElement("debugPageList", true);
            elements.addElement("imageUrl", true);
            elements.addElement("uploadUrl", true);
            descriptor = (SerialDescriptor)elements;
        }
    }
}
