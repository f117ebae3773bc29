/*
 * Adapts the array-backed ArrayMap2 to java.util.Map. It lazily creates one MapCollections bridge
 * whose callbacks read and change this map's size and backing array, and it builds the entry, key
 * and value views on top of that bridge. The bridge and the views are each created once and then
 * reused, so a change made through any view lands directly in this map.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayMap<K, V> extends ArrayMap2<K, V> implements Map<K, V>{

	public MapCollections<K, V> collections;

	/**
	 * Copies every entry of si when it is non-null; a null source leaves the new map empty.
	 */
	public ArrayMap(ArrayMap2 si){
		if(si != null){
			putAllFrom(si);
		}
	}

	public ArrayMap(){
	}

	/**
	 * Creates the bridge on the first call and returns that same instance afterwards, so all three
	 * views share one bridge.
	 */
	public final MapCollections<K, V> getCollections(){
		if(collections == null){
			collections = new MapCollections<K, V>(){
				@Override
				public int colGetSize(){
					return ArrayMap.this.size;
				}

				@Override
				public Object colGetEntry(int index, int offset){
					// Entry i occupies slots 2i and 2i+1 of the backing array, and offset picks
					// between them; index 3 with offset 1 reads array[7].
					return ArrayMap.this.array[(index << 1) + offset];
				}

				@Override
				public int colIndexOfKey(Object key){
					return ArrayMap.this.indexOfKey(key);
				}

				@Override
				public int colIndexOfValue(Object value){
					return ArrayMap.this.indexOfValue(value);
				}

				@Override
				public Map<K, V> colGetMap(){
					return ArrayMap.this;
				}

				@Override
				public void colPut(K key, V value){
					ArrayMap.this.put(key, value);
				}

				@Override
				public V colSetValue(int index, V value){
					return ArrayMap.this.setValueAt(index, value);
				}

				@Override
				public void colRemoveAt(int index){
					ArrayMap.this.removeAt(index);
				}

				@Override
				public void colClear(){
					ArrayMap.this.clear();
				}
			};
		}
		return collections;
	}

	// Collection views are created on first use and cached.
	@Override
	public Set<Map.Entry<K, V>> entrySet(){
		MapCollections<K, V> mapCollections = getCollections();
		if(mapCollections.entrySet == null){
			mapCollections.entrySet = mapCollections.new EntrySet();
		}
		return mapCollections.entrySet;
	}

	@Override
	public Set<K> keySet(){
		MapCollections<K, V> mapCollections = getCollections();
		if(mapCollections.keySet == null){
			mapCollections.keySet = mapCollections.new KeySet();
		}
		return mapCollections.keySet;
	}

	@Override
	public Collection<V> values(){
		MapCollections<K, V> mapCollections = getCollections();
		if(mapCollections.values == null){
			mapCollections.values = mapCollections.new ValuesCollection();
		}
		return mapCollections.values;
	}

	@Override
	public void putAll(Map<? extends K, ? extends V> map){
		// Grows storage once for the worst case, in which no incoming key is already present, then
		// puts the entries one at a time.
		ensureCapacity(size + map.size());
		for(Map.Entry<? extends K, ? extends V> entry : map.entrySet()) put(entry.getKey(), entry.getValue());
	}

}
