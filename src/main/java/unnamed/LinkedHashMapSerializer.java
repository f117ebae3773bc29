package unnamed;

/**
 * Descriptor of kotlin.collections.LinkedHashMap built from the key and value descriptors.
 */
public final class LinkedHashMapSerializer extends MapSerializer {
    public LinkedHashMapSerializer(SerialDescriptor keyDesc, SerialDescriptor valueDesc) {
        // The serial name is fixed; only the key and value descriptors vary.
        super("kotlin.collections.LinkedHashMap", keyDesc, valueDesc, null);
        Intrinsics.f(keyDesc, "keyDesc");
        Intrinsics.f(valueDesc, "valueDesc");
    }
}
