/*
 * Values are grouped under cache keys, and the groups sit in a circular doubly linked list around
 * a sentinel head, ordered by access. get moves a group to the front and pops its newest value.
 * put appends a value and places any new group at the back. removeLast evicts from the back and
 * discards groups that have run empty. keyToEntry and the list must always hold the same groups,
 * and a duplicate key passed to get or put is released at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupedLinkedMap<K extends CacheKey, V> {
    /**
     * Sentinel with a null key; when the list is empty, head.prev and head.next both point back at
     * head.
     */
    public final LinkedEntry<K, V> head = new LinkedEntry<>(null);
    public final Map<K, LinkedEntry<K, V>> keyToEntry = new HashMap();

    public static class LinkedEntry<K, V> {
        public final K key;
        public List<V> values;
        /**
         * A new entry links to itself, so removeEntry on it changes nothing and makeHead/makeTail
         * work for new and already linked entries alike.
         */
        public LinkedEntry<K, V> prev = this;
        public LinkedEntry<K, V> next = this;

        public LinkedEntry() {
            this(null);
        }

        public LinkedEntry(K key) {
            this.key = key;
        }

        /**
         * Returns the most recently added value of the group, or null when values is null or
         * empty.
         */
        public V pop() {
            List<V> list = this.values;
            int size = list != null ? list.size() : 0;
            if (size > 0) {
                return this.values.remove(size - 1);
            }
            return null;
        }
    }

    public V get(K key) {
        LinkedEntry<K, V> entry = this.keyToEntry.get(key);
        if (entry == null) {
            entry = new LinkedEntry<>(key);
            this.keyToEntry.put(key, entry);
        } else {
            // The map already holds an equal key, so the caller's duplicate is released and the
            // stored one kept.
            key.release();
        }
        // Even on a miss the new, empty group is moved to the front and stays mapped, although
        // null is returned.
        makeHead(entry);
        return entry.pop();
    }

    public void put(K key, V value) {
        LinkedEntry<K, V> entry = this.keyToEntry.get(key);
        if (entry == null) {
            entry = new LinkedEntry<>(key);
            // New groups start at the back, next in line for eviction, until a get moves them
            // forward.
            makeTail(entry);
            this.keyToEntry.put(key, entry);
        } else {
            key.release();
        }
        if (entry.values == null) {
            entry.values = new ArrayList();
        }
        entry.values.add(value);
    }

    public V removeLast() {
        LinkedEntry<K, V> entry = this.head;
        while (true) {
            // Walks backward from the tail, the least recently fetched group; coming back to head
            // means nothing is left to evict.
            entry = entry.prev;
            if (entry.equals(this.head)) {
                return null;
            }
            V v = (V) entry.pop();
            if (v != null) {
                return v;
            }
            removeEntry(entry);
            // The group is unlinked and unmapped together, and only then is its stored key
            // released.
            this.keyToEntry.remove(entry.key);
            ((CacheKey) entry.key).release();
        }
    }

    public final void makeHead(LinkedEntry<K, V> entry) {
        removeEntry(entry);
        entry.prev = this.head;
        entry.next = this.head.next;
        updateEntry(entry);
    }

    public final void makeTail(LinkedEntry<K, V> entry) {
        removeEntry(entry);
        entry.prev = this.head.prev;
        entry.next = this.head;
        updateEntry(entry);
    }

    public final void removeEntry(LinkedEntry<K, V> entry) {
        LinkedEntry<K, V> entry2 = entry.prev;
        entry2.next = entry.next;
        entry.next.prev = entry2;
    }

    public final void updateEntry(LinkedEntry<K, V> entry) {
        entry.next.prev = entry;
        entry.prev.next = entry;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
        boolean z = false;
        for (LinkedEntry<K, V> entry = this.head.next; !entry.equals(this.head); entry = entry.next) {
            z = true;
            builder.append('{');
            builder.append(entry.key);
            builder.append(':');
            List<V> list = entry.values;
            builder.append(list != null ? list.size() : 0);
            builder.append("}, ");
        }
        if (z) {
            // Drops the trailing ", "; one entry a with two values prints "GroupedLinkedMap( {a:2}
            // )".
            builder.delete(builder.length() - 2, builder.length());
        }
        return builder.append(" )").toString();
    }
}
