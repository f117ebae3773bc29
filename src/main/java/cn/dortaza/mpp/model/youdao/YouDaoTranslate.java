/*
 * Holds one parsed translation response of ten fields and converts it to and from a
 * kotlinx.serialization structure. The nested Serializer writes the fields by element index 0 to 9
 * in declaration order. It reads them either in one sequential pass or by looping over element
 * indices, setting one bit in a mask for each field read. The mask goes to the flag constructor,
 * which throws when a required field is missing and gives basic and web empty defaults when they
 * were absent. Companion hands out the single Serializer instance, and equals, hashCode and
 * toString cover all ten fields.
 */
package cn.dortaza.mpp.model.youdao;

import java.util.List;

import cn.dortaza.mpp.model.google.Dict;
import kotlinx.serialization.Serializable;
import unnamed.StringBuilderFactory;
import kotlin.collections.EmptyList;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.ArrayListSerializer;

@Serializable
public final class YouDaoTranslate {
    /**
     * Static entry point whose serializer() returns the shared Serializer.instance instead of
     * building a new serializer on each call.
     */
    public static final Companion Companion = new Companion(null);
    public final String errorCode;
    public final String query;
    public final List<String> translation;
    public final Basic basic;
    public final List<Web> web;
    public final String language;
    public final Dict dict;
    public final String tSpeakUrl;
    public final String speakUrl;
    public final Webdict webdict;

    public static final class Companion {
        /**
         * Takes the null marker passed by the static Companion field and keeps no state.
         */
        public Companion(DefaultConstructorMarker marker){}

        public Companion(){}

        public final KSerializer<YouDaoTranslate> serializer(){
            return Serializer.instance;
        }
    }

    /**
     * Keeps no per-call state. The descriptor is built once in the static block, so element
     * indices in serialize, deserialize and childSerializers must all follow the order declared
     * there.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer instance = new Serializer();
        public static final SerialDescriptor descriptor;
        static{
            // Declares ten elements. The second addElement argument marks an element optional, so
            // only basic (3) and web (4) may be missing when reading.
            PluginGeneratedSerialDescriptor ws = new PluginGeneratedSerialDescriptor("YouDaoTranslate", instance, 10);
            ws.addElement("errorCode", false);
            ws.addElement("query", false);
            ws.addElement("translation", false);
            ws.addElement("basic", true);
            ws.addElement("web", true);
            // The language field is written and read under the key "l", not under its Java field
            // name.
            ws.addElement("l", false);
            ws.addElement("dict", false);
            ws.addElement("tSpeakUrl", false);
            ws.addElement("speakUrl", false);
            ws.addElement("webdict", false);
            descriptor = ws;
        }
        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            YouDaoTranslate t = (YouDaoTranslate) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(t, "value");
            SerialDescriptor serialDesc = descriptor;
            // Every element write has to fall between beginStructure and endStructure, using the
            // same descriptor.
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            output.encodeStringElement(serialDesc, 0, t.errorCode);
            output.encodeStringElement(serialDesc, 1, t.query);
            output.encodeSerializableElement(serialDesc, 2, new ArrayListSerializer<>(StringSerializer.INSTANCE), t.translation);
            // optional fields are written only when they differ from their defaults
            if(output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(t.basic, new Basic("", "", EmptyList.INSTANCE, ""))){
                output.encodeSerializableElement(serialDesc, 3, Basic.BasicSerializer.INSTANCE, t.basic);
            }
            // web is compared with the empty list, which is also the constructor default, so an
            // empty list is omitted the same way.
            if(output.shouldEncodeElementDefault(serialDesc, 4) || !Intrinsics.areEqual(t.web, EmptyList.INSTANCE)){
                output.encodeSerializableElement(serialDesc, 4, new ArrayListSerializer<>(Web.WebSerializer.INSTANCE), t.web);
            }
            output.encodeStringElement(serialDesc, 5, t.language);
            output.encodeSerializableElement(serialDesc, 6, Dict.DictSerializer.INSTANCE, t.dict);
            output.encodeStringElement(serialDesc, 7, t.tSpeakUrl);
            output.encodeStringElement(serialDesc, 8, t.speakUrl);
            output.encodeSerializableElement(serialDesc, 9, Webdict.WebdictSerializer.INSTANCE, t.webdict);
            output.endStructure(serialDesc);
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            String errorCode = null;
            String query = null;
            // translation and web are held as Object while reading and are cast to List only when
            // the object is built.
            Object translation = null;
            Basic basic = null;
            Object web = null;
            String language = null;
            Dict dict = null;
            String tSpeakUrl = null;
            String speakUrl = null;
            Webdict webdict = null;
            // bit mask of the fields that were read
            int flag = 0;
            // In sequential mode all ten elements are read in index order without index lookups,
            // so every bit is set: 1023 is bits 0 through 9.
            if(input.decodeSequentially()){
                errorCode = input.decodeStringElement(serialDesc, 0);
                query = input.decodeStringElement(serialDesc, 1);
                translation = input.decodeSerializableElement(serialDesc, 2, new ArrayListSerializer<>(StringSerializer.INSTANCE), null);
                basic = (Basic) input.decodeSerializableElement(serialDesc, 3, Basic.BasicSerializer.INSTANCE, null);
                web = input.decodeSerializableElement(serialDesc, 4, new ArrayListSerializer<>(Web.WebSerializer.INSTANCE), null);
                language = input.decodeStringElement(serialDesc, 5);
                dict = (Dict) input.decodeSerializableElement(serialDesc, 6, Dict.DictSerializer.INSTANCE, null);
                tSpeakUrl = input.decodeStringElement(serialDesc, 7);
                speakUrl = input.decodeStringElement(serialDesc, 8);
                webdict = (Webdict) input.decodeSerializableElement(serialDesc, 9, Webdict.WebdictSerializer.INSTANCE, null);
                flag = 1023;
            } else {
                // Otherwise elements may arrive in any order, and decodeElementIndex returns the
                // next index until -1 marks the end of the structure.
                boolean reading = true;
                while (reading){
                    int index = input.decodeElementIndex(serialDesc);
                    switch(index){
                        case -1 :
                            reading = false;
                            break;
                        case 0 :
                            errorCode = input.decodeStringElement(serialDesc, 0);
                            flag |= 1;
                            break;
                        case 1 :
                            query = input.decodeStringElement(serialDesc, 1);
                            flag |= 2;
                            break;
                        case 2 :
                            // On a repeated key, the earlier value is handed back to the
                            // serializer as the previous value. The string cases just keep the
                            // last value read.
                            translation = input.decodeSerializableElement(serialDesc, 2, new ArrayListSerializer<>(StringSerializer.INSTANCE), translation);
                            flag |= 4;
                            break;
                        case 3 :
                            basic = (Basic) input.decodeSerializableElement(serialDesc, 3, Basic.BasicSerializer.INSTANCE, basic);
                            flag |= 8;
                            break;
                        case 4 :
                            web = input.decodeSerializableElement(serialDesc, 4, new ArrayListSerializer<>(Web.WebSerializer.INSTANCE), web);
                            flag |= 16;
                            break;
                        case 5 :
                            language = input.decodeStringElement(serialDesc, 5);
                            flag |= 32;
                            break;
                        case 6 :
                            dict = (Dict) input.decodeSerializableElement(serialDesc, 6, Dict.DictSerializer.INSTANCE, dict);
                            flag |= 64;
                            break;
                        case 7 :
                            tSpeakUrl = input.decodeStringElement(serialDesc, 7);
                            flag |= 128;
                            break;
                        case 8 :
                            speakUrl = input.decodeStringElement(serialDesc, 8);
                            flag |= 256;
                            break;
                        case 9 :
                            webdict = (Webdict) input.decodeSerializableElement(serialDesc, 9, Webdict.WebdictSerializer.INSTANCE, webdict);
                            flag |= 512;
                            break;
                        default :
                            // An index outside 0 to 9 is rejected instead of skipped.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(serialDesc);
            // Fields never seen are still null here. The constructor's mask check rejects a
            // missing required field before anything is stored.
            return new YouDaoTranslate(flag, errorCode, query, (List<String>) translation, (Basic) basic, (List<Web>) web, (String) language, (Dict) dict, tSpeakUrl, speakUrl, webdict);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer serializer = StringSerializer.INSTANCE;
            return new KSerializer[]{
                serializer, serializer, new ArrayListSerializer<>(serializer),
                Basic.BasicSerializer.INSTANCE,
                new ArrayListSerializer<>(Web.WebSerializer.INSTANCE), serializer, Dict.DictSerializer.INSTANCE,
                serializer, serializer, Webdict.WebdictSerializer.INSTANCE};

        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

    }
    /**
     * Called by deserialize. Bit i of flag tells whether element i was actually read, so the
     * arguments for clear bits are ignored or replaced.
     */
    public YouDaoTranslate(int flag, String errorCode, String query, List<String> translation, Basic basic, List<Web> web, String language, Dict dict, String tSpeakUrl, String speakUrl, Webdict webdict) {
        // every field except basic and web is required
        if(999 != (flag & 999)){
            PluginExceptionsKt.throwMissingFieldException(flag, 999, Serializer.descriptor);
            // Only marks the end of this branch, since the helper above throws.
            throw null;
        }
        this.errorCode = errorCode;
        this.query = query;
        this.translation = translation;
        // A clear bit 3 means basic was absent, so it gets the same empty Basic that serialize
        // treats as the default.
        if((flag & 8) == 0){
            this.basic = new Basic("", "", EmptyList.INSTANCE, "");
        } else {
            this.basic = basic;
        }
        // A clear bit 4 means web was absent, so it becomes the shared empty list.
        if((flag & 16) == 0){
            this.web = EmptyList.INSTANCE;
        } else {
            this.web = web;
        }
        this.language = language;
        this.dict = dict;
        this.tSpeakUrl = tSpeakUrl;
        this.speakUrl = speakUrl;
        this.webdict = webdict;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj){
            return true;
        }
        if(!(obj instanceof YouDaoTranslate)){
            return false;
        }
        if(!Intrinsics.areEqual(errorCode, ((YouDaoTranslate)obj).errorCode)){
            return false;
        }
        if(!Intrinsics.areEqual(query, ((YouDaoTranslate)obj).query)){
            return false;
        }
        if(!Intrinsics.areEqual(translation, ((YouDaoTranslate)obj).translation)){
            return false;
        }
        if(!Intrinsics.areEqual(basic, ((YouDaoTranslate)obj).basic)){
            return false;
        }
        if(!Intrinsics.areEqual(web, ((YouDaoTranslate)obj).web)){
            return false;
        }
        if(!Intrinsics.areEqual(language, ((YouDaoTranslate)obj).language)){
            return false;
        }
        if(!Intrinsics.areEqual(dict, ((YouDaoTranslate)obj).dict)){
            return false;
        }
        if(!Intrinsics.areEqual(tSpeakUrl, ((YouDaoTranslate)obj).tSpeakUrl)){
            return false;
        }
        if(!Intrinsics.areEqual(speakUrl, ((YouDaoTranslate)obj).speakUrl)){
            return false;
        }
        if(!Intrinsics.areEqual(webdict, ((YouDaoTranslate)obj).webdict)){
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds in the same ten fields that equals compares, in the same order, with a multiplier
        // of 31 between steps.
        int result = errorCode.hashCode() * 31;
        result = StringBuilderFactory.mixHash(query, result, 31);
        result = (translation.hashCode() + result) * 31;
        result = (basic.hashCode() + result) * 31;
        result = (web.hashCode() + result) * 31;
        result = StringBuilderFactory.mixHash(language, result, 31);
        result = (dict.hashCode() + result) * 31;
        result = StringBuilderFactory.mixHash(tSpeakUrl, result, 31);
        result = StringBuilderFactory.mixHash(speakUrl, result, 31);
        return webdict.hashCode() + result;
    }

    @Override
    public String toString() {
        // Prints language as "l", matching its serial name.
        return "YouDaoTranslate(errorCode=" + errorCode + ", query=" + query + ", translation=" + translation + ", basic=" + basic + ", web=" + web + ", l=" + language + ", dict=" + dict + ", tSpeakUrl=" + tSpeakUrl + ", speakUrl=" + speakUrl + ", webdict=" + webdict + ')';
    }
}
