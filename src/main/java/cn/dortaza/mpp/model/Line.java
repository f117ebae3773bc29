/*
 * Holds one line entry (its words and points strings, an ordering value, ids tying it to a
 * document, user and parent, child lines and timing fields) and converts it to two outside forms.
 * toRecord copies part of the state into a RecordBuilder, and LineSerializer, reached through
 * Companion.serializer(), writes and reads the object with kotlinx.serialization. The descriptor
 * built in LineSerializer's static block gives each of twenty elements an index; element i maps to
 * bit 1<<i of the seen-mask that deserialize builds and the mask constructor reads. That
 * constructor uses the mask to choose, per field, between the decoded value and the same default
 * the no-arg constructor uses. equals, hashCode and toString depend on id alone.
 */
package cn.dortaza.mpp.model;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Recordable;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.collections.EmptyList;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.LongSerializer;
import unnamed.RecordBuilder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class Line implements Recordable {

  /**
   * Builds a new RecordBuilder named "Line" on every call and puts fourteen fields under the
   * snake_case keys shown, which match the descriptor's serial names where both exist. extractors,
   * extractor, childes, videoStart, videoEnd, editState and voiceSubtitles are not put.
   */
  @Override
  public RecordBuilder toRecord() {
    RecordBuilder builder = new RecordBuilder();
    builder.setName("Line");
    builder.put("id", this.id);
    builder.put("sort", this.sort);
    builder.put("points", this.points);
    builder.put("words", this.words);
    builder.put("doc_id", this.docId);
    builder.put("user_id", this.userId);
    builder.put("doc_type", this.docType);
    builder.put("parent_id", this.parentId);

    builder.put("modify_time", this.modifyTime);
    builder.put("doc_modify_time", this.docModifyTime);
    builder.put("image", this.image);
    builder.put("lang", this.lang);
    builder.put("range", this.range);
    builder.put("timestamp", this.timestamp);
    return builder;
  }

  /**
   * Singleton through which callers reach serializer().
   */
  public static final Companion Companion = new Companion(null);

  /**
   * The only field equals, hashCode and toString read, so it should not change while the line is
   * held in a hash-based set or map.
   */
  public String id;
  /**
   * Descriptor element 2, after points, even though it is declared before points here.
   */
  public double sort;
  public String points;
  public String words;
  public String docId;
  public String userId;
  /**
   * Serialized only when non-zero, unless the encoder asks for defaults.
   */
  public int docType;
  /**
   * isSelfParent and hasOtherParent compare this field with id.
   */
  public String parentId;
  /**
   * Defaults to Kotlin's shared EmptyList, which is read-only, so replace the list through
   * setExtractors rather than adding to the default.
   */
  public List<Extractor> extractors;

  public String extractor;
  public String image;
  public String range;
  /**
   * Its default is "auto", not "", and the serializer omits it only when it equals "auto".
   */
  public String lang;

  /**
   * Nested Line objects, encoded recursively with LineSerializer itself; each instance starts with
   * its own mutable ArrayList.
   */
  public List<Line> childes;
  public long modifyTime;

  public long docModifyTime;

  public String timestamp;

  /**
   * videoStart and videoEnd keep camelCase serial names, while most other elements use snake_case.
   */
  public int videoStart;
  public int videoEnd;

  /**
   * Serial name "edit_state", element 19, the highest bit of the seen-mask.
   */
  public int editState;

  /**
   * Has no descriptor element, so LineSerializer never writes or reads it; every constructor sets
   * a new empty ArrayList.
   */
  public List<VoiceSubtitle> voiceSubtitles;

  /**
   * Every field gets the value that serialize treats as its default, so a fresh Line encodes as an
   * empty structure unless the encoder asks for defaults.
   */
  public Line() {
    this.id = "";
    this.sort = 0.0;
    this.points = "";
    this.words = "";
    this.docId = "";
    this.userId = "";
    this.docType = 0;
    this.parentId = "";
    this.extractors = EmptyList.INSTANCE;
    this.extractor = "";
    this.image = "";
    this.range = "";
    this.lang = "auto";
    this.childes = new ArrayList<>();
    this.modifyTime = 0;
    this.docModifyTime = 0;
    // list is created and discarded
    new ArrayList<>();
    this.timestamp = "";
    this.voiceSubtitles = new ArrayList<>();
  }

  /**
   * Same defaults as the no-arg constructor except id; a null id is rejected through Intrinsics
   * before any field is set.
   */
  public Line(String id) {
    Intrinsics.checkNotNullParameter(id, "id");
    this.id = id;
    this.sort = 0.0;
    this.points = "";
    this.words = "";
    this.docId = "";
    this.userId = "";
    this.docType = 0;
    this.parentId = "";
    this.extractors = EmptyList.INSTANCE;
    this.extractor = "";
    this.image = "";
    this.range = "";
    this.lang = "auto";
    this.childes = new ArrayList<>();
    this.modifyTime = 0;
    this.docModifyTime = 0;
    // list is created and discarded
    new ArrayList<>();
    this.timestamp = "";
    this.voiceSubtitles = new ArrayList<>();
  }

  /**
   * True when parentId differs from id. For new Line("a") parentId is still "", so this returns
   * true until setParentId("a") is called.
   */
  public final boolean hasOtherParent() {
    return !Intrinsics.areEqual(this.id, this.parentId);
  }

  /**
   * Exact negation of hasOtherParent. new Line() has id and parentId both "", so it returns true.
   */
  public final boolean isSelfParent() {
    return Intrinsics.areEqual(this.id, this.parentId);
  }

  /**
   * Like the other setters here, rejects null before assigning. The public field itself can still
   * be assigned directly, without that check.
   */
  public final void setChildes(List<Line> childes) {
    Intrinsics.checkNotNullParameter(childes, "<set-?>");
    this.childes = childes;
  }

  public final void setDocId(String docId) {
    Intrinsics.checkNotNullParameter(docId, "<set-?>");
    this.docId = docId;
  }

  public final void setExtractors(List<Extractor> extractors) {
    Intrinsics.checkNotNullParameter(extractors, "<set-?>");
    this.extractors = extractors;
  }

  public final void setId(String id) {
    Intrinsics.checkNotNullParameter(id, "<set-?>");
    this.id = id;
  }

  public final void setLang(String lang) {
    Intrinsics.checkNotNullParameter(lang, "<set-?>");
    this.lang = lang;
  }

  public final void setParentId(String parentId) {
    Intrinsics.checkNotNullParameter(parentId, "<set-?>");
    this.parentId = parentId;
  }

  public final void setPoints(String points) {
    Intrinsics.checkNotNullParameter(points, "<set-?>");
    this.points = points;
  }

  public final void setWords(String words) {
    Intrinsics.checkNotNullParameter(words, "<set-?>");
    this.words = words;
  }

  /**
   * Compares only id. Two lines with id "a" but different words, children or timestamps count as
   * equal.
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Line)) {
      return false;
    }
    Line line = (Line) obj;
    if (!Intrinsics.areEqual(this.id, line.id)) {
      return false;
    }
    return true;
  }

  /**
   * Matches equals by hashing only id. It throws if id was set to null through the public field.
   */
  public int hashCode() {
    return this.id.hashCode();
  }

  /**
   * Prints only id, e.g. Line(id=a), whatever the other fields hold.
   */
  public String toString() {
    return "Line(id=" + this.id + ')';
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
    }

    public Companion() {
    }

    /**
     * Always returns the same shared LineSerializer.INSTANCE.
     */
    public final KSerializer<Line> serializer() {
      return Line.LineSerializer.INSTANCE;
    }
  }

  /**
   * Encodes and decodes Line as a twenty-element structure. The element order in the static block
   * defines the indices that childSerializers, deserialize, serialize and the mask constructor all
   * rely on, so a change in one must be made in all four.
   */
  public static final class LineSerializer implements GeneratedSerializer {
    public static final LineSerializer INSTANCE;
    public static final SerialDescriptor descriptor;

    @Override
    public KSerializer<?>[] childSerializers() {
      // One serializer per descriptor index: 0 id, 1 points, 2 sort (double), and so on. Index 8
      // lists Extractor values, and index 13 lists Line values using this same INSTANCE, which
      // allows nesting to any depth.
      return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, DoubleSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, new ArrayListSerializer(Extractor.ExtractorSerializer.INSTANCE), StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, new ArrayListSerializer(Line.LineSerializer.INSTANCE), LongSerializer.INSTANCE, LongSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      // Line has no type parameters, so the shared empty array is returned.
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    public LineSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor desc = descriptor;
      CompositeDecoder beginStructure = decoder.beginStructure(desc);
      Object childes = null;
      Object extractors;
      String id;
      String points;
      double sort;
      String words;
      String docId;
      String userId;
      int docType;
      String parentId;
      String extractor;
      String image;
      String range;
      String lang;
      long modifyTime;
      long docModifyTime;
      String timestamp;
      int videoStart;
      int videoEnd;
      int editState;
      int seenMask;
      // Taken when the format promises every element in index order. All twenty are read by fixed
      // index with no lookup loop.
      if (beginStructure.decodeSequentially()) {
        id = beginStructure.decodeStringElement(desc, 0);
        points = beginStructure.decodeStringElement(desc, 1);
        sort = beginStructure.decodeDoubleElement(desc, 2);
        words = beginStructure.decodeStringElement(desc, 3);
        docId = beginStructure.decodeStringElement(desc, 4);
        userId = beginStructure.decodeStringElement(desc, 5);
        docType = beginStructure.decodeIntElement(desc, 6);
        parentId = beginStructure.decodeStringElement(desc, 7);
        extractors = beginStructure.decodeSerializableElement(desc, 8, new ArrayListSerializer(Extractor.ExtractorSerializer.INSTANCE), null);
        extractor = beginStructure.decodeStringElement(desc, 9);
        image = beginStructure.decodeStringElement(desc, 10);
        range = beginStructure.decodeStringElement(desc, 11);
        lang = beginStructure.decodeStringElement(desc, 12);
        childes = beginStructure.decodeSerializableElement(desc, 13, new ArrayListSerializer(Line.LineSerializer.INSTANCE), null);
        modifyTime = beginStructure.decodeLongElement(desc, 14);
        docModifyTime = beginStructure.decodeLongElement(desc, 15);
        timestamp = beginStructure.decodeStringElement(desc, 16);
        videoStart = beginStructure.decodeIntElement(desc, 17);
        videoEnd = beginStructure.decodeIntElement(desc, 18);
        editState = beginStructure.decodeIntElement(desc, 19);
        // all 20 fields present
        seenMask = 1048575;
      } else {
        // These starting nulls and zeros stand in for absent elements. The mask, not these values,
        // decides what the constructed Line receives.
        modifyTime = 0L;
        videoEnd = 0;
        docType = 0;
        editState = 0;
        words = null;
        docId = null;
        userId = null;
        parentId = null;
        extractor = null;
        image = null;
        range = null;
        lang = null;
        timestamp = null;
        boolean reading = true;
        docModifyTime = 0L;
        sort = 0.0;
        seenMask = 0;
        extractors = null;
        id = null;
        points = null;
        videoStart = 0;
        while (reading) {
          // Returns the index of the next element present in the input, in any order, or -1 once
          // the structure is exhausted.
          int index = beginStructure.decodeElementIndex(desc);
          switch (index) {
            case -1:
              reading = false;
              break;
            case 0:
              id = beginStructure.decodeStringElement(desc, 0);
              // Element i sets bit 1<<i. For example, lang at index 12 sets 4096, and editState at
              // index 19 sets 524288.
              seenMask |= 1;
              break;
            case 1:
              points = beginStructure.decodeStringElement(desc, 1);
              seenMask |= 2;
              break;
            case 2:
              sort = beginStructure.decodeDoubleElement(desc, 2);
              seenMask |= 4;
              break;
            case 3:
              words = beginStructure.decodeStringElement(desc, 3);
              seenMask |= 8;
              break;
            case 4:
              docId = beginStructure.decodeStringElement(desc, 4);
              seenMask |= 16;
              break;
            case 5:
              userId = beginStructure.decodeStringElement(desc, 5);
              seenMask |= 32;
              break;
            case 6:
              docType = beginStructure.decodeIntElement(desc, 6);
              seenMask |= 64;
              break;
            case 7:
              parentId = beginStructure.decodeStringElement(desc, 7);
              seenMask |= 128;
              break;
            case 8:
              // Passes the list decoded so far as the previous value, so a repeated extractors key
              // is handed what was already read.
              extractors = beginStructure.decodeSerializableElement(desc, 8, new ArrayListSerializer(Extractor.ExtractorSerializer.INSTANCE), extractors);
              seenMask |= 256;
              break;
            case 9:
              extractor = beginStructure.decodeStringElement(desc, 9);
              seenMask |= 512;
              break;
            case 10:
              image = beginStructure.decodeStringElement(desc, 10);
              seenMask |= 1024;
              break;
            case 11:
              range = beginStructure.decodeStringElement(desc, 11);
              seenMask |= 2048;
              break;
            case 12:
              lang = beginStructure.decodeStringElement(desc, 12);
              seenMask |= 4096;
              break;
            case 13:
              childes = beginStructure.decodeSerializableElement(desc, 13, new ArrayListSerializer(Line.LineSerializer.INSTANCE), childes);
              seenMask |= 8192;
              break;
            case 14:
              modifyTime = beginStructure.decodeLongElement(desc, 14);
              seenMask |= 16384;
              break;
            case 15:
              docModifyTime = beginStructure.decodeLongElement(desc, 15);
              seenMask |= 32768;
              break;
            case 16:
              timestamp = beginStructure.decodeStringElement(desc, 16);
              seenMask |= 65536;
              break;
            case 17:
              videoStart = beginStructure.decodeIntElement(desc, 17);
              seenMask |= 131072;
              break;
            case 18:
              videoEnd = beginStructure.decodeIntElement(desc, 18);
              seenMask |= 262144;
              break;
            case 19:
              editState = beginStructure.decodeIntElement(desc, 19);
              seenMask |= 524288;
              break;
            default:
              // Any index outside 0–19 aborts decoding.
              throw new UnknownFieldException(index);
          }
        }
      }
      // Closes the structure only after every element has been consumed, and before the object is
      // built.
      beginStructure.endStructure(desc);
      // Worked case: input holding only id and lang gives seenMask 1|4096 = 4097, so the
      // constructor keeps those two values and sets points to "", sort to 0.0 and childes to a new
      // empty list.
      return new Line(seenMask, id, points, sort, words, docId, userId, docType, parentId, (List) extractors, extractor, image, range, lang, (List) childes, modifyTime, docModifyTime, timestamp, videoStart, videoEnd, editState);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor desc = getDescriptor();
      CompositeEncoder beginStructure = encoder.beginStructure(desc);
      Line line = (Line) value;
      Intrinsics.checkNotNullParameter(line, "self");
      Intrinsics.checkNotNullParameter(beginStructure, "output");
      Intrinsics.checkNotNullParameter(desc, "serialDesc");
      // With the common setting of not encoding defaults, an id of "" is left out entirely.
      if (beginStructure.shouldEncodeElementDefault(getDescriptor(), 0) || !Intrinsics.areEqual(line.id, "")) {
        beginStructure.encodeStringElement(getDescriptor(), 0, line.id);
      }
      if (beginStructure.shouldEncodeElementDefault(getDescriptor(), 1) || !Intrinsics.areEqual(line.points, "")) {
        beginStructure.encodeStringElement(getDescriptor(), 1, line.points);
      }
      // Compares boxed Doubles, and Double.equals tells -0.0 apart from 0.0, so a sort of -0.0 is
      // still written.
      if (beginStructure.shouldEncodeElementDefault(getDescriptor(), 2) || !Intrinsics.areEqual(Double.valueOf(line.sort), Double.valueOf(0.0d))) {
        beginStructure.encodeDoubleElement(getDescriptor(), 2, line.sort);
      }
      if (beginStructure.shouldEncodeElementDefault(getDescriptor(), 3) || !Intrinsics.areEqual(line.words, "")) {
        beginStructure.encodeStringElement(getDescriptor(), 3, line.words);
      }
      if (beginStructure.shouldEncodeElementDefault(getDescriptor(), 4) || !Intrinsics.areEqual(line.docId, "")) {
        beginStructure.encodeStringElement(getDescriptor(), 4, line.docId);
      }
      if (beginStructure.shouldEncodeElementDefault(getDescriptor(), 5) || !Intrinsics.areEqual(line.userId, "")) {
        beginStructure.encodeStringElement(getDescriptor(), 5, line.userId);
      }
      if (beginStructure.shouldEncodeElementDefault(getDescriptor(), 6) || line.docType != 0) {
        beginStructure.encodeIntElement(getDescriptor(), 6, line.docType);
      }
      if (beginStructure.shouldEncodeElementDefault(getDescriptor(), 7) || !Intrinsics.areEqual(line.parentId, "")) {
        beginStructure.encodeStringElement(getDescriptor(), 7, line.parentId);
      }
      // Left out when the list equals the EmptyList default.
      if (beginStructure.shouldEncodeElementDefault(getDescriptor(), 8) || !Intrinsics.areEqual(line.extractors, EmptyList.INSTANCE)) {
        beginStructure.encodeSerializableElement(getDescriptor(), 8, new ArrayListSerializer(Extractor.ExtractorSerializer.INSTANCE), line.extractors);
      }
      if (beginStructure.shouldEncodeElementDefault(getDescriptor(), 9) || !Intrinsics.areEqual(line.extractor, "")) {
        beginStructure.encodeStringElement(getDescriptor(), 9, line.extractor);
      }
      if (beginStructure.shouldEncodeElementDefault(getDescriptor(), 10) || !Intrinsics.areEqual(line.image, "")) {
        beginStructure.encodeStringElement(getDescriptor(), 10, line.image);
      }
      if (beginStructure.shouldEncodeElementDefault(getDescriptor(), 11) || !Intrinsics.areEqual(line.range, "")) {
        beginStructure.encodeStringElement(getDescriptor(), 11, line.range);
      }
      // Checked against "auto", so a lang of "" is written.
      if (beginStructure.shouldEncodeElementDefault(getDescriptor(), 12) || !Intrinsics.areEqual(line.lang, "auto")) {
        beginStructure.encodeStringElement(getDescriptor(), 12, line.lang);
      }
      // Compared with a new empty ArrayList, so an empty childes list is left out whatever List
      // class holds it.
      if (beginStructure.shouldEncodeElementDefault(getDescriptor(), 13) || !Intrinsics.areEqual(line.childes, new ArrayList())) {
        beginStructure.encodeSerializableElement(getDescriptor(), 13, new ArrayListSerializer(Line.LineSerializer.INSTANCE), line.childes);
      }
      if (beginStructure.shouldEncodeElementDefault(getDescriptor(), 14) || line.modifyTime != 0) {
        beginStructure.encodeLongElement(getDescriptor(), 14, line.modifyTime);
      }
      if (beginStructure.shouldEncodeElementDefault(getDescriptor(), 15) || line.docModifyTime != 0) {
        beginStructure.encodeLongElement(getDescriptor(), 15, line.docModifyTime);
      }
      if (beginStructure.shouldEncodeElementDefault(getDescriptor(), 16) || !Intrinsics.areEqual(line.timestamp, "")) {
        beginStructure.encodeStringElement(getDescriptor(), 16, line.timestamp);
      }
      if (beginStructure.shouldEncodeElementDefault(getDescriptor(), 17) || line.videoStart != 0) {
        beginStructure.encodeIntElement(getDescriptor(), 17, line.videoStart);
      }
      if (beginStructure.shouldEncodeElementDefault(getDescriptor(), 18) || line.videoEnd != 0) {
        beginStructure.encodeIntElement(getDescriptor(), 18, line.videoEnd);
      }
      if (beginStructure.shouldEncodeElementDefault(getDescriptor(), 19) || line.editState != 0) {
        beginStructure.encodeIntElement(getDescriptor(), 19, line.editState);
      }
      beginStructure.endStructure(getDescriptor());
    }

    static {
      // INSTANCE is assigned before the descriptor, which is given this same serializer object.
      LineSerializer lineSerializer = new LineSerializer();
      INSTANCE = lineSerializer;
      PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("Line", lineSerializer, 20);
      // The true flag makes every element optional, so absent elements fall back to defaults
      // instead of failing.
      pluginGeneratedSerialDescriptor.addElement("id", true);
      pluginGeneratedSerialDescriptor.addElement("points", true);
      pluginGeneratedSerialDescriptor.addElement("sort", true);
      pluginGeneratedSerialDescriptor.addElement("words", true);
      pluginGeneratedSerialDescriptor.addElement("doc_id", true);
      pluginGeneratedSerialDescriptor.addElement("user_id", true);
      pluginGeneratedSerialDescriptor.addElement("doc_type", true);
      pluginGeneratedSerialDescriptor.addElement("parent_id", true);
      pluginGeneratedSerialDescriptor.addElement("extractors", true);
      pluginGeneratedSerialDescriptor.addElement("extractor", true);
      pluginGeneratedSerialDescriptor.addElement("image", true);
      pluginGeneratedSerialDescriptor.addElement("range", true);
      pluginGeneratedSerialDescriptor.addElement("lang", true);
      pluginGeneratedSerialDescriptor.addElement("childes", true);
      pluginGeneratedSerialDescriptor.addElement("modify_time", true);
      pluginGeneratedSerialDescriptor.addElement("doc_modify_time", true);
      pluginGeneratedSerialDescriptor.addElement("timestamp", true);
      // Input must use these exact camelCase names for the video fields, or decodeElementIndex
      // will not match them.
      pluginGeneratedSerialDescriptor.addElement("videoStart", true);
      pluginGeneratedSerialDescriptor.addElement("videoEnd", true);
      pluginGeneratedSerialDescriptor.addElement("edit_state", true);
      descriptor = pluginGeneratedSerialDescriptor;
    }
  }

  // bit 1 of mask selects the empty default id
  public Line(String id, int mask) {
    // Delegates to Line(String), so every field other than id takes its constructor default.
    this((mask & 1) != 0 ? "" : id);
  }

  // each bit of seenMask marks a field that was present in the decoded input
  public Line(int seenMask, String id, String points, double sort, String words, String docId, String userId, int docType, String parentId, List extractors, String extractor, String image, String range, String lang, List childes, long modifyTime, long docModifyTime, String timestamp, int videoStart, int videoEnd, int editState) {
    // Starts at the int default, so edit_state missing from the input leaves editState at 0.
    int editStateValue = 0;
    // The required-element mask tested here is 0, because every descriptor element is optional.
    if ((seenMask & 0) != 0) {
      PluginExceptionsKt.throwMissingFieldException(seenMask, 0, LineSerializer.descriptor);
    }
    // For each field, a clear bit selects the same default the no-arg constructor sets. For
    // example, with bit 4096 clear, lang becomes "auto" whatever was passed in.
    this.id = (seenMask & 1) == 0 ? "" : id;
    this.points = (seenMask & 2) == 0 ? "" : points;
    this.sort = (seenMask & 4) == 0 ? 0.0d : sort;
    this.words = (seenMask & 8) == 0 ? "" : words;
    this.docId = (seenMask & 16) == 0 ? "" : docId;
    this.userId = (seenMask & 32) == 0 ? "" : userId;
    this.docType = (seenMask & 64) == 0 ? 0 : docType;
    this.parentId = (seenMask & 128) == 0 ? "" : parentId;
    this.extractors = (seenMask & 256) == 0 ? EmptyList.INSTANCE : extractors;
    this.extractor = (seenMask & 512) == 0 ? "" : extractor;
    this.image = (seenMask & 1024) == 0 ? "" : image;
    this.range = (seenMask & 2048) == 0 ? "" : range;
    this.lang = (seenMask & 4096) == 0 ? "auto" : lang;
    // An absent childes gets its own new ArrayList rather than a shared one.
    this.childes = (seenMask & 8192) == 0 ? new ArrayList() : childes;
    this.modifyTime = (seenMask & 16384) == 0 ? 0 : modifyTime;
    this.docModifyTime = (seenMask & 32768) == 0 ? 0 : docModifyTime;
    // list is created and discarded
    new ArrayList<>();
    this.timestamp = (seenMask & 65536) == 0 ? "" : timestamp;
    this.videoStart = (seenMask & 131072) == 0 ? 0 : videoStart;
    this.videoEnd = (seenMask & 262144) == 0 ? 0 : videoEnd;
    editStateValue = (seenMask & 524288) == 0 ? editStateValue : editState;
    this.editState = editStateValue;
    // Always a new empty list, since no descriptor element carries it.
    this.voiceSubtitles = new ArrayList();
  }
}
