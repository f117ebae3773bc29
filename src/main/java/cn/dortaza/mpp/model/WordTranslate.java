/*
 * Holds one translation lookup as mutable string fields plus an integer rank, and converts it to
 * and from kotlinx.serialization formats through a hand-written serializer. Callers build it
 * through constructors whose flags mask swaps chosen arguments for defaults. The serializer builds
 * it through a constructor that takes a mask of the elements it actually read. Both paths agree on
 * defaults: id is null, rank is 0 and every other string is empty, and serialize leaves out fields
 * still at those defaults unless the format asks for them. A field's descriptor index, flag bit
 * and seen bit share one position, so all three must change together.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

/**
 * The descriptor's serial name is "Translate", not the class name. Every element key equals its
 * field name except pastSimple, which is keyed PAST_SIMPLE.
 */
@Serializable
public final class WordTranslate {
    /**
     * Single companion object, created through the marker constructor with null; its serializer()
     * returns WordTranslateSerializer.INSTANCE.
     */
    public static final Companion Companion = new Companion(null);
	/**
	 * The only field whose default is null rather than an empty string, so serialize tests it
	 * against null and every construction path resets it to null when it is absent.
	 */
	public String id;
	public String platform;
	public String query;
	public String from;
	public String to;
	public String translation;
	public String explains;
	public String ukPhonetic;
	public String usPhonetic;
	public String tSpeakUrl;
	public String speakUrl;
	public String wordClass;
	// 复数
	public String plural;
	// 第三人称
	public String thirdPers;
	// 过去式
	public String pastSimple;
	// 现在分词
	public String presentParticiple;
	// 过去分词
	public String pastParticiple;
	// 比较级
	public String comparative;
	// 最高级
	public String superlative;
	/**
	 * Defaults to 0 in every constructor. Like the other defaults, a 0 here is omitted on output
	 * unless the encoder asks for default elements.
	 */
	public int rank;

	// other fields
	public String originalQuery;

	public final void setQuery(String query) {
	this.query = query;
	}

	@Override
	public String toString() {
	// Concatenates the query with Object's class-name@hex-hash text, with no separator; query
	// "cat" gives "catcn.dortaza.mpp.model.WordTranslate@" followed by the hash. A null query
	// prints as "null".
	return this.query + super.toString();
	}

	public WordTranslate() {
		// Mask 0x000fffff sets bits 0 through 19, so every argument passed here is ignored: id
		// becomes null, rank 0 and the other strings empty. originalQuery is set to empty by the
		// target constructor anyway.
		this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, 0x000fffff);
	}

    /**
     * Stateless singleton mapping the 21 fields to descriptor indices 0 through 20. serialize,
     * deserialize, childSerializers and the seen-mask constructor all depend on that one index
     * order, so adding or moving a field means editing each of them.
     */
    public static final class WordTranslateSerializer implements GeneratedSerializer {
        public static final WordTranslateSerializer INSTANCE = new WordTranslateSerializer();
        public static final SerialDescriptor descriptor;

        static {
            // The element count 21 must match the number of addElement calls below. Passing true
            // marks each element optional, which is what lets deserialize accept input with any
            // subset of keys.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("Translate", INSTANCE, 21);
            serialDesc.addElement("id", true);
            serialDesc.addElement("platform", true);
            serialDesc.addElement("query", true);
            serialDesc.addElement("from", true);
            serialDesc.addElement("to", true);
            serialDesc.addElement("translation", true);
            serialDesc.addElement("explains", true);
            serialDesc.addElement("ukPhonetic", true);
            serialDesc.addElement("usPhonetic", true);
            serialDesc.addElement("tSpeakUrl", true);
            serialDesc.addElement("speakUrl", true);
            serialDesc.addElement("wordClass", true);
            serialDesc.addElement("plural", true);
            serialDesc.addElement("thirdPers", true);
            // Index 14 is pastSimple, but its key on the wire is PAST_SIMPLE. Data written or read
            // under the key pastSimple will not match this element.
            serialDesc.addElement("PAST_SIMPLE", true);
            serialDesc.addElement("presentParticiple", true);
            serialDesc.addElement("pastParticiple", true);
            serialDesc.addElement("comparative", true);
            serialDesc.addElement("superlative", true);
            serialDesc.addElement("rank", true);
            serialDesc.addElement("originalQuery", true);
            // Kept in a static field so the seen-mask constructor can hand it to
            // throwMissingFieldException without going through INSTANCE.
            descriptor = serialDesc;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // WordTranslate has no type parameters, so the shared empty array is returned.
            return  PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // A null value passes this cast and is then rejected by checkNotNullParameter. A value
            // of any other type fails here with ClassCastException before the encoder is touched.
            WordTranslate self = (WordTranslate) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            // All elements are written inside this beginStructure/endStructure pair, each with its
            // descriptor index. The format sees them in index order 0 to 20.
            CompositeEncoder output = encoder.beginStructure(desc);
            // Fields still holding their default value are only written when the format asks for defaults
            if (output.shouldEncodeElementDefault(desc, 0) || self.id != null) {
                output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, self.id);
            }
            // Example: platform "" with an encoder that does not encode defaults is skipped. On
            // reading, the missing bit 0x2 makes the constructor restore "", so the round trip is
            // lossless.
            if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(self.platform, "")) {
                output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, self.platform);
            }
            if (output.shouldEncodeElementDefault(desc, 2) || !Intrinsics.areEqual(self.query, "")) {
                // query and originalQuery go through encodeStringElement, the non-null string
                // form. The other string fields use the nullable String serializer and may carry
                // null.
                output.encodeStringElement(desc, 2, self.query);
            }
            if (output.shouldEncodeElementDefault(desc, 3) || !Intrinsics.areEqual(self.from, "")) {
                output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, self.from);
            }
            if (output.shouldEncodeElementDefault(desc, 4) || !Intrinsics.areEqual(self.to, "")) {
                output.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, self.to);
            }
            if (output.shouldEncodeElementDefault(desc, 5) || !Intrinsics.areEqual(self.translation, "")) {
                output.encodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, self.translation);
            }
            if (output.shouldEncodeElementDefault(desc, 6) || !Intrinsics.areEqual(self.explains, "")) {
                output.encodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, self.explains);
            }
            if (output.shouldEncodeElementDefault(desc, 7) || !Intrinsics.areEqual(self.ukPhonetic, "")) {
                output.encodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, self.ukPhonetic);
            }
            if (output.shouldEncodeElementDefault(desc, 8) || !Intrinsics.areEqual(self.usPhonetic, "")) {
                output.encodeNullableSerializableElement(desc, 8, StringSerializer.INSTANCE, self.usPhonetic);
            }
            if (output.shouldEncodeElementDefault(desc, 9) || !Intrinsics.areEqual(self.tSpeakUrl, "")) {
                output.encodeNullableSerializableElement(desc, 9, StringSerializer.INSTANCE, self.tSpeakUrl);
            }
            if (output.shouldEncodeElementDefault(desc, 10) || !Intrinsics.areEqual(self.speakUrl, "")) {
                output.encodeNullableSerializableElement(desc, 10, StringSerializer.INSTANCE, self.speakUrl);
            }
            if (output.shouldEncodeElementDefault(desc, 11) || !Intrinsics.areEqual(self.wordClass, "")) {
                output.encodeNullableSerializableElement(desc, 11, StringSerializer.INSTANCE, self.wordClass);
            }
            if (output.shouldEncodeElementDefault(desc, 12) || !Intrinsics.areEqual(self.plural, "")) {
                output.encodeNullableSerializableElement(desc, 12, StringSerializer.INSTANCE, self.plural);
            }
            if (output.shouldEncodeElementDefault(desc, 13) || !Intrinsics.areEqual(self.thirdPers, "")) {
                output.encodeNullableSerializableElement(desc, 13, StringSerializer.INSTANCE, self.thirdPers);
            }
            if (output.shouldEncodeElementDefault(desc, 14) || !Intrinsics.areEqual(self.pastSimple, "")) {
                output.encodeNullableSerializableElement(desc, 14, StringSerializer.INSTANCE, self.pastSimple);
            }
            if (output.shouldEncodeElementDefault(desc, 15) || !Intrinsics.areEqual(self.presentParticiple, "")) {
                output.encodeNullableSerializableElement(desc, 15, StringSerializer.INSTANCE, self.presentParticiple);
            }
            if (output.shouldEncodeElementDefault(desc, 16) || !Intrinsics.areEqual(self.pastParticiple, "")) {
                output.encodeNullableSerializableElement(desc, 16, StringSerializer.INSTANCE, self.pastParticiple);
            }
            if (output.shouldEncodeElementDefault(desc, 17) || !Intrinsics.areEqual(self.comparative, "")) {
                output.encodeNullableSerializableElement(desc, 17, StringSerializer.INSTANCE, self.comparative);
            }
            if (output.shouldEncodeElementDefault(desc, 18) || !Intrinsics.areEqual(self.superlative, "")) {
                output.encodeNullableSerializableElement(desc, 18, StringSerializer.INSTANCE, self.superlative);
            }
            // rank 0 is the default and is skipped the same way. Any other value, negative
            // included, is written with encodeIntElement.
            if (output.shouldEncodeElementDefault(desc, 19) || self.rank != 0) {
                output.encodeIntElement(desc, 19, self.rank);
            }
            // originalQuery is written last at index 20, so its position in the descriptor and in
            // childSerializers must stay last too.
            if (output.shouldEncodeElementDefault(desc, 20) || !Intrinsics.areEqual(self.originalQuery, "")) {
                output.encodeStringElement(desc, 20, self.originalQuery);
            }
            // Closes the structure opened by beginStructure; it has to run after the last element,
            // or formats that finish their output here would stay incomplete.
            output.endStructure(desc);
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            // The decoder decides the mode. When it returns true, elements are read straight
            // through in index order with no index lookup, and all 21 are taken as present.
            boolean isSequential = input.decodeSequentially();
            String id, platform, query, from, to, translation, explains, ukPhonetic, usPhonetic, tSpeakUrl, speakUrl,
            wordClass, plural, thirdPers, pastSimple, presentParticiple, pastParticiple, comparative,
            superlative, originalQuery;
            int rank;
            // bit per field that was read
            int seen;
            // In the sequential branch each nullable decode gets null as the previous value,
            // because nothing has been read yet.
            if (isSequential) {
                id = (String) input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, null);
                platform = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, null);
                query = input.decodeStringElement(desc, 2);
                from = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, null);
                to = (String) input.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, null);
                translation = (String) input.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, null);
                explains = (String) input.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, null);
                ukPhonetic = (String) input.decodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, null);
                usPhonetic = (String) input.decodeNullableSerializableElement(desc, 8, StringSerializer.INSTANCE, null);
                tSpeakUrl = (String) input.decodeNullableSerializableElement(desc, 9, StringSerializer.INSTANCE, null);
                speakUrl = (String) input.decodeNullableSerializableElement(desc, 10, StringSerializer.INSTANCE, null);
                wordClass = (String) input.decodeNullableSerializableElement(desc, 11, StringSerializer.INSTANCE, null);
                plural = (String) input.decodeNullableSerializableElement(desc, 12, StringSerializer.INSTANCE, null);
                thirdPers = (String) input.decodeNullableSerializableElement(desc, 13, StringSerializer.INSTANCE, null);
                pastSimple = (String) input.decodeNullableSerializableElement(desc, 14, StringSerializer.INSTANCE, null);
                presentParticiple = (String) input.decodeNullableSerializableElement(desc, 15, StringSerializer.INSTANCE, null);
                pastParticiple = (String) input.decodeNullableSerializableElement(desc, 16, StringSerializer.INSTANCE, null);
                comparative = (String) input.decodeNullableSerializableElement(desc, 17, StringSerializer.INSTANCE, null);
                superlative = (String) input.decodeNullableSerializableElement(desc, 18, StringSerializer.INSTANCE, null);
                rank = input.decodeIntElement(desc, 19);
                originalQuery = input.decodeStringElement(desc, 20);
                // 0x001fffff has bits 0 through 20 set, one per element, so the constructor keeps
                // every decoded value and applies no defaults.
                seen = 0x001fffff;
            } else {
                // These starting nulls only serve as the previous value handed to the nullable
                // decodes. Whether a field was present is decided by seen, not by whether its
                // variable is still null.
                id = null;
                platform = null;
                query = null;
                from = null;
                to = null;
                explains = null;
                translation = null;
                ukPhonetic = null;
                usPhonetic = null;
                tSpeakUrl = null;
                speakUrl = null;
                wordClass = null;
                plural = null;
                thirdPers = null;
                pastSimple = null;
                presentParticiple = null;
                pastParticiple = null;
                comparative = null;
                superlative = null;
                originalQuery = null;
                seen = 0;
                int rawIndex;
                boolean done = true;
                // rank starts at 0 to match its default, though the constructor ignores it unless
                // bit 0x80000 ends up set.
                rank = 0;
                // The loop runs while done is true, and case -1 sets it false. Elements may arrive
                // in any order, and a repeated index is simply decoded again, overwriting the
                // earlier value.
                while (done) {
                    // Returns the descriptor index of the next element present in the input, or -1
                    // once the structure has no more elements.
                    rawIndex = input.decodeElementIndex(desc);
                    int index = rawIndex;
                    switch (index) {
                        case -1: {
                            done = false;
                            break;
                        }
                        case 0: {
                            // The current id is passed as the old value for the decode. Each case
                            // then sets the bit for its own index; for example, index 5 sets 0x20,
                            // that is 1 shifted left 5.
                            id = (String) input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, id);
                            seen |= 0x1;
                            break;
                        }
                        case 1: {
                            platform = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, platform);
                            seen |= 0x2;
                            break;
                        }
                        case 2: {
                            // The non-null string form: a null query in the input fails here
                            // instead of being stored.
                            query = input.decodeStringElement(desc, 2);
                            seen |= 0x4;
                            break;
                        }
                        case 3: {
                            from = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, from);
                            seen |= 0x8;
                            break;
                        }
                        case 4: {
                            to = (String) input.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, to);
                            seen |= 0x10;
                            break;
                        }
                        case 5: {
                            translation = (String) input.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, translation);
                            seen |= 0x20;
                            break;
                        }
                        case 6: {
                            explains = (String) input.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, explains);
                            seen |= 0x40;
                            break;
                        }
                        case 7: {
                            ukPhonetic = (String) input.decodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, ukPhonetic);
                            seen |= 0x80;
                            break;
                        }
                        case 8: {
                            usPhonetic = (String) input.decodeNullableSerializableElement(desc, 8, StringSerializer.INSTANCE, usPhonetic);
                            seen |= 0x100;
                            break;
                        }
                        case 9: {
                            tSpeakUrl = (String) input.decodeNullableSerializableElement(desc, 9, StringSerializer.INSTANCE, tSpeakUrl);
                            seen |= 0x200;
                            break;
                        }
                        case 10: {
                            speakUrl = (String) input.decodeNullableSerializableElement(desc, 10, StringSerializer.INSTANCE, speakUrl);
                            seen |= 0x400;
                            break;
                        }
                        case 11: {
                            wordClass = (String) input.decodeNullableSerializableElement(desc, 11, StringSerializer.INSTANCE, wordClass);
                            seen |= 0x800;
                            break;
                        }
                        case 12: {
                            plural = (String) input.decodeNullableSerializableElement(desc, 12, StringSerializer.INSTANCE, plural);
                            seen |= 0x1000;
                            break;
                        }
                        case 13: {
                            thirdPers = (String) input.decodeNullableSerializableElement(desc, 13, StringSerializer.INSTANCE, thirdPers);
                            seen |= 0x2000;
                            break;
                        }
                        case 14: {
                            pastSimple = (String) input.decodeNullableSerializableElement(desc, 14, StringSerializer.INSTANCE, pastSimple);
                            seen |= 0x4000;
                            break;
                        }
                        case 15: {
                            presentParticiple = (String) input.decodeNullableSerializableElement(desc, 15, StringSerializer.INSTANCE, presentParticiple);
                            seen |= 0x8000;
                            break;
                        }
                        case 16: {
                            pastParticiple = (String) input.decodeNullableSerializableElement(desc, 16, StringSerializer.INSTANCE, pastParticiple);
                            seen |= 0x10000;
                            break;
                        }
                        case 17: {
                            comparative = (String) input.decodeNullableSerializableElement(desc, 17, StringSerializer.INSTANCE, comparative);
                            seen |= 0x20000;
                            break;
                        }
                        case 18: {
                            superlative = (String) input.decodeNullableSerializableElement(desc, 18, StringSerializer.INSTANCE, superlative);
                            seen |= 0x40000;
                            break;
                        }
                        case 19: {
                            // rank is read as a plain int and marks bit 0x80000; an absent rank
                            // keeps the constructor default of 0.
                            rank = input.decodeIntElement(desc, 19);
                            seen |= 0x80000;
                            break;
                        }
                        case 20: {
                            originalQuery = input.decodeStringElement(desc, 20);
                            seen |= 0x100000;
                            break;
                        }
                        default: {
                            // Any index outside 0 through 20 aborts decoding with
                            // UnknownFieldException carrying that index, so extra input keys reach
                            // here only if the decoder reports them.
                            throw new UnknownFieldException(index);
                        }
                    }
                }
            }
            // The structure is closed before the object is built, so the decoder is finished even
            // if construction later fails.
            input.endStructure(desc);
            // seen goes first, and the constructor uses each bit to choose between the decoded
            // value and the default. Example: seen 0x5 keeps id and query and defaults all the
            // other fields.
            return new WordTranslate( seen, id, platform, query, from, to,
                translation, explains, ukPhonetic, usPhonetic,
                tSpeakUrl, speakUrl, wordClass, plural,
                thirdPers, pastSimple, presentParticiple, pastParticiple,
                comparative, superlative, rank, originalQuery);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Returns one serializer per element in descriptor index order: nullable String for
            // the nullable fields, plain String for query and originalQuery, and Int for rank.
            // This array must stay aligned with the addElement order.
            StringSerializer sz = StringSerializer.INSTANCE;
            return new KSerializer[]{
                BuiltinSerializersKt.getNullable(sz), // id
                BuiltinSerializersKt.getNullable(sz), // platform
                StringSerializer.INSTANCE, // query
                BuiltinSerializersKt.getNullable(sz), // from
                BuiltinSerializersKt.getNullable(sz), // to
                BuiltinSerializersKt.getNullable(sz), // translation
                BuiltinSerializersKt.getNullable(sz), // explains
                BuiltinSerializersKt.getNullable(sz), // ukphonetic
                BuiltinSerializersKt.getNullable(sz),// usphonetic
                BuiltinSerializersKt.getNullable(sz),// tspeakurl
                BuiltinSerializersKt.getNullable(sz),// speakurl
                BuiltinSerializersKt.getNullable(sz),// wordClass
                BuiltinSerializersKt.getNullable(sz),// plural
                BuiltinSerializersKt.getNullable(sz),// thirdPers
                BuiltinSerializersKt.getNullable(sz),// pastSimple
                BuiltinSerializersKt.getNullable(sz),// presentParticiple
                BuiltinSerializersKt.getNullable(sz),// pastParticiple
                BuiltinSerializersKt.getNullable(sz),// comparative
                BuiltinSerializersKt.getNullable(sz), // superlative
                IntSerializer.INSTANCE, //rank
                StringSerializer.INSTANCE, // originalQuery
            };
        }
    }

    public static final class Companion {
        /**
         * The marker argument is ignored; this form exists so the static field can create the
         * companion with null.
         */
        public Companion(DefaultConstructorMarker marker){}

        public Companion(){}

        /**
         * Static-style entry point for Kotlin callers; the result is always the same singleton
         * serializer.
         */
        public final KSerializer<WordTranslate> serializer() {
            return WordTranslateSerializer.INSTANCE;
        }
    }


	// Each set bit in flags replaces the matching argument with its default value
	// Kotlin callers' form up to speakUrl: the word forms and rank take their defaults.
	public WordTranslate(String id, String platform, String query, String from, String to, String translation, String explains, String ukPhonetic, String usPhonetic, String tSpeakUrl, String speakUrl) {
		// 0xff800 sets bits 11 through 19, so wordClass through superlative become empty and rank
		// becomes 0. The nulls and the 0 passed for them here are never used.
		this(id, platform, query, from, to, translation, explains, ukPhonetic, usPhonetic, tSpeakUrl, speakUrl, null, null, null, null, null, null, null, null, 0, 0xff800);
	}

	// Kotlin callers' form: every argument given, no defaults.
	public WordTranslate(String id, String platform, String query, String from, String to, String translation, String explains, String ukPhonetic, String usPhonetic, String tSpeakUrl, String speakUrl, String wordClass, String plural, String thirdPers, String pastSimple, String presentParticiple, String pastParticiple, String comparative, String superlative, int rank) {
		// flags 0 keeps every argument exactly as given, nulls included. originalQuery still ends
		// up empty because the target constructor has no parameter for it.
		this(id, platform, query, from, to, translation, explains, ukPhonetic, usPhonetic, tSpeakUrl, speakUrl, wordClass, plural, thirdPers, pastSimple, presentParticiple, pastParticiple, comparative, superlative, rank, 0);
	}

	/**
	 * Bit n of flags stands for parameter n, with id at bit 0 and rank at bit 19. Example: flags
	 * 0x3 gives id null and platform "" whatever was passed, and keeps every other argument.
	 */
	public WordTranslate(String id, String platform, String query, String from, String to, String translation,
                         String explains, String ukPhonetic, String usPhonetic, String tSpeakUrl, String speakUrl,
                         String wordClass, String plural, String thirdPers, String pastSimple, String presentParticiple,
                         String pastParticiple, String comparative, String superlative, int rank, int flags) {
	super();
		// id is the one field whose flag default is null instead of "", matching the serializer's
		// null comparison for index 0.
		this.id = (flags & 0x01) != 0 ? null : id;
		this.platform = (flags & 0x02) != 0 ? "" : platform;
		this.query = (flags & 0x04) != 0 ? "" : query;
		this.from = (flags & 0x08) != 0 ? "" : from;
		this.to = (flags & 0x10) != 0 ? "" : to;
		this.translation = (flags & 0x20) != 0 ? "" : translation;
		this.explains = (flags & 0x40) != 0 ? "": explains;
		this.ukPhonetic = (flags & 0x80) != 0 ? "" : ukPhonetic;
		this.usPhonetic  = (flags & 0x100) != 0  ? "" : usPhonetic;
		this.tSpeakUrl = (flags & 0x200) != 0 ? "" : tSpeakUrl;
		this.speakUrl = (flags & 0x400) != 0 ? "" : speakUrl;
		this.wordClass = (flags & 0x800) != 0? "" : wordClass;
		this.plural = (flags & 0x1000) != 0 ? "" : plural;
		this.thirdPers = (flags & 0x2000) != 0 ? "" : thirdPers;
		this.pastSimple = (flags & 0x4000) != 0 ?"" : pastSimple;
		this.presentParticiple = (flags & 0x8000) != 0 ? "" : presentParticiple;
		this.pastParticiple = (flags & 0x10000) != 0 ? "" : pastParticiple;
		this.comparative = (flags & 0x20000) != 0? "" : comparative;
		this.superlative = (flags & 0x40000) != 0? "" : superlative;
		this.rank =(flags & 0x80000) != 0? 0 : rank;
		// Not a parameter, so every object built through the flags path starts with an empty
		// originalQuery. Assign the public field afterwards to change it.
		this.originalQuery = "";
	}

    // Used by the serializer; seen0 has a bit set for every field that was present in the input
    public WordTranslate(int seen0, String id, String plat, String q, String from, String to, String ts, String expl,
                         String ukPhonetic, String usPhonetic, String tUrl, String sUrl, String wordClass, String plural,
                         String thirdPers, String pastSimple, String presentParticiple, String pa, String comparative,
                         String superlative, int rank, String original) {

        // With a required mask of 0, no element counts as required, so this branch is not taken
        // and the else branch always runs.
        if ((seen0 & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 0, WordTranslateSerializer.descriptor);
            throw null;
        } else {
            // Each unset seen bit means the element was absent from the input, so the field gets
            // the same default as the flags constructor. Example: seen 0 yields id null, every
            // string empty and rank 0.
            if ((seen0 & 1) == 0) {
                this.id = null;
            } else {
                this.id = id;
            }

            if ((seen0 & 2) == 0) {
                this.platform = "";
            } else {
                this.platform = plat;
            }

            if ((seen0 & 4) == 0) {
                this.query = "";
            } else {
                this.query = q;
            }

            if ((seen0 & 8) == 0) {
                this.from = "";
            } else {
                this.from = from;
            }

            if ((seen0 & 16) == 0) {
                this.to = "";
            } else {
                this.to = to;
            }

            if ((seen0 & 32) == 0) {
                this.translation = "";
            } else {
                this.translation = ts;
            }

            if ((seen0 & 64) == 0) {
                this.explains = "";
            } else {
                this.explains = expl;
            }

            if ((seen0 & 128) == 0) {
                this.ukPhonetic = "";
            } else {
                this.ukPhonetic = ukPhonetic;
            }

            if ((seen0 & 256) == 0) {
                this.usPhonetic = "";
            } else {
                this.usPhonetic = usPhonetic;
            }

            if ((seen0 & 512) == 0) {
                this.tSpeakUrl = "";
            } else {
                this.tSpeakUrl = tUrl;
            }

            if ((seen0 & 1024) == 0) {
                this.speakUrl = "";
            } else {
                this.speakUrl = sUrl;
            }

            if ((seen0 & 2048) == 0) {
                this.wordClass = "";
            } else {
                this.wordClass = wordClass;
            }

            if ((seen0 & 4096) == 0) {
                this.plural = "";
            } else {
                this.plural = plural;
            }

            if ((seen0 & 8192) == 0) {
                this.thirdPers = "";
            } else {
                this.thirdPers = thirdPers;
            }

            if ((seen0 & 16384) == 0) {
                this.pastSimple = "";
            } else {
                this.pastSimple = pastSimple;
            }

            // The bit values continue as powers of two: 32768 is 0x8000 for index 15, matching the
            // bit deserialize sets for presentParticiple.
            if ((32768 & seen0) == 0) {
                this.presentParticiple = "";
            } else {
                this.presentParticiple = presentParticiple;
            }

            if ((65536 & seen0) == 0) {
                this.pastParticiple = "";
            } else {
                this.pastParticiple = pa;
            }

            if ((131072 & seen0) == 0) {
                this.comparative = "";
            } else {
                this.comparative = comparative;
            }

            if ((262144 & seen0) == 0) {
                this.superlative = "";
            } else {
                this.superlative = superlative;
            }

            // 524288 is 0x80000, bit 19. An absent rank becomes 0, the value serialize skips by
            // default.
            if ((524288 & seen0) == 0) {
                this.rank = 0;
            } else {
                this.rank = rank;
            }

            // Bit 20, value 1048576, covers originalQuery, the one field the flags constructor
            // does not take. Here a decoded value is kept when present.
            if ((seen0 & 1048576) == 0) {
                this.originalQuery = "";
            } else {
                this.originalQuery = original;
            }

        }
    }
}
