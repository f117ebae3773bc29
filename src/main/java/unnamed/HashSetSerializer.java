/*
 * Serializes sets by building into a HashSet. builder creates an empty set, insert adds each
 * decoded element and ignores its index, and toResult returns the builder itself. toBuilder reuses
 * a HashSet that is passed in and copies any other set into a new one. The element descriptor is
 * built once, from the element serializer.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class HashSetSerializer<E> extends CollectionSerializer {
    public final SerialDescriptor elementDescriptor;

    @Override
    public Object builder() {
        return new HashSet<>();
    }

    @Override
    public int builderSize(Object obj) {
        HashSet hashSet = (HashSet) obj;
        Intrinsics.f(hashSet, "<this>");
        return hashSet.size();
    }

    @Override
    public void checkCapacity(Object obj, int i) {
        HashSet hashSet = (HashSet) obj;
        Intrinsics.f(hashSet, "<this>");
    }

    @Override
    public Object toBuilder(Object obj) {
        Set set = (Set) obj;
        Intrinsics.f(set, "<this>");
        HashSet hashSet = null;
        // A HashSet input is returned as is, so later inserts change the caller's set; any other
        // Set is copied.
        if (set instanceof HashSet) {
            hashSet = (HashSet) set;
        }
        return hashSet == null ? new HashSet<>(set) : hashSet;
    }

    @Override
    public Object toResult(Object obj) {
        HashSet hashSet = (HashSet) obj;
        Intrinsics.f(hashSet, "<this>");
        return hashSet;
    }

    @Override
    public void insert(Object obj, int i, Object element) {
        // Duplicate elements collapse, so the result may hold fewer elements than were decoded.
        HashSet hashSet = (HashSet) obj;
        Intrinsics.f(hashSet, "<this>");
        hashSet.add(element);
    }

    @Override
    public SerialDescriptor a() {
        return this.elementDescriptor;
    }

    public HashSetSerializer(KSerializer<E> kSerializer) {
        super(kSerializer);
        Intrinsics.f(kSerializer, "eSerializer");
        // The element serializer's descriptor is wrapped in a HashSetDescriptor, which a()
        // returns.
        this.elementDescriptor = new HashSetDescriptor(kSerializer.a());
    }
}
