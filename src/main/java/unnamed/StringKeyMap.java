/*
 * A mutable Map from String keys to values that wraps each key in a CaseInsensitiveString and
 * stores it in a LinkedHashMap. Key matching therefore follows CaseInsensitiveString's equals and
 * hashCode, not String's. Each lookup, put and removal wraps the incoming key the same way before
 * touching backingMap. keySet and entrySet are ConvertedSet objects built over the backing sets
 * with conversion objects for the keys. Null keys and values are refused on insertion, and
 * non-String keys simply miss on lookup.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class StringKeyMap<Value> implements Map, KMappedMarker {
    /**
     * Insertion order is kept, so iteration follows the order in which keys were first added, and
     * replacing the value of an existing key keeps its place.
     */
    public final Map<CaseInsensitiveString, Value> backingMap = new LinkedHashMap();

    @Override
    public final int size() {
        return this.backingMap.size();
    }

    @Override
    public void clear() {
        this.backingMap.clear();
    }

    @Override
    public final boolean containsKey(Object key) {
        // Null or non-String keys give false instead of throwing.
        if (key instanceof String) {
            String stringKey = (String) key;
            Intrinsics.checkNotNullParameter(stringKey, "key");
            return this.backingMap.containsKey(new CaseInsensitiveString(stringKey));
        }
        return false;
    }

    @Override
    public boolean containsValue(Object value) {
        // put and putAll refuse null values, so none can be stored and false is the only right
        // answer.
        if (value == null) {
            return false;
        }
        return backingMap.containsValue(value);
    }

    @Override
    public final Set<Map.Entry<String, Value>> entrySet() {
        return new ConvertedSet(this.backingMap.entrySet(), EntryKeyToString.INSTANCE, EntryKeyToCaseInsensitive.INSTANCE);
    }

    @Override
    public boolean equals(Object other) {
        // Only another StringKeyMap can be equal; a plain Map holding the same entries compares
        // unequal.
        if (other == null || !(other instanceof StringKeyMap)) {
            return false;
        }
        return Intrinsics.areEqual(((StringKeyMap) other).backingMap, this.backingMap);
    }

    @Override
    public final Value get(Object key) {
        if (key instanceof String) {
            String stringKey = (String) key;
            Intrinsics.checkNotNullParameter(stringKey, "key");
            return this.backingMap.get(StringExtensions.toCaseInsensitive(stringKey));
        }
        return null;
    }

    /**
     * Delegates to backingMap, matching equals, which also compares the backing maps.
     */
    @Override
    public int hashCode() {
        return this.backingMap.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override
    public final Set<String> keySet() {
        return new ConvertedSet(this.backingMap.keySet(), KeyToString.INSTANCE, KeyToCaseInsensitive.INSTANCE);
    }

    @Override
    public Object put(Object key, Object value) {
        // A key of another type fails this cast with ClassCastException; a null key or value is
        // then refused, and the previous value stored under the wrapped key, or null, is returned.
        String stringKey = (String) key;
        Intrinsics.checkNotNullParameter(stringKey, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        return this.backingMap.put(StringExtensions.toCaseInsensitive(stringKey), (Value) value);
    }

    @Override
    public void putAll(Map from) {
        Intrinsics.checkNotNullParameter(from, "from");
        // Entries are applied one by one, so a bad key or value stops the loop with the earlier
        // entries already stored.
        Set entrySet = from.entrySet();
        Iterator it = entrySet.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(value, "value");
            this.backingMap.put(StringExtensions.toCaseInsensitive(key), (Value) value);
        }
    }

    @Override
    public final Value remove(Object key) {
        // Like get, a null or non-String key yields null without changing anything.
        if (key instanceof String) {
            String stringKey = (String) key;
            Intrinsics.checkNotNullParameter(stringKey, "key");
            return this.backingMap.remove(StringExtensions.toCaseInsensitive(stringKey));
        }
        return null;
    }

    @Override
    public final Collection<Value> values() {
        // Values are stored unwrapped, so the LinkedHashMap's live values view is returned as is;
        // removing through it removes from this map.
        return this.backingMap.values();
    }
}
