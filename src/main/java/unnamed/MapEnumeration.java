/*
 * Enumerates the maps held in an AttributeStore.Maps, in the iteration order of its maps
 * collection. Each element is handed out as a new shallow HashMap copy, so adding or removing keys
 * on it leaves the stored map unchanged.
 */
package unnamed;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class MapEnumeration implements Enumeration {

        public final AttributeStore.Maps mapSet;
        public final Enumeration<Map<String, AttributeValue>> mapEnumerator;

        public MapEnumeration(AttributeStore.Maps mapSet) {
            this.mapSet = mapSet;
            this.mapEnumerator = Collections.enumeration(mapSet.maps);
        }

        @Override
        public boolean hasMoreElements() {
            return mapEnumerator.hasMoreElements();
        }

        @Override
        public Object nextElement() {
            return new HashMap<>(mapEnumerator.nextElement());
        }
    }
