/*
 * Holds the most recently set ClassKey and a map from each ClassKey to its list of classes.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ComponentRegistry {
   public final AtomicReference<ClassKey> latest = new AtomicReference<>();
   public final ArrayMap<ClassKey, List<Class<?>>> classesByKey = new ArrayMap<>();
}
