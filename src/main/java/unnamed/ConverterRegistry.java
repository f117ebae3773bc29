/*
 * Registry of converters grouped under string keys. getOrCreateConverters hands out the live list
 * for a key, which callers fill, and records the key once in registration order. findConverters
 * walks keys in that order and collects distinct target types of entries that accept the requested
 * source and produce the requested target. Both methods lock on the registry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConverterRegistry {
  public static class ConverterEntry<T, R> {
    public final Class<T> sourceType;
    public final Class<R> targetType;
    public final gh1<T, R> converter;

    public ConverterEntry(
        Class<T> sourceType,
        Class<R> targetType,
        gh1<T, R> converter) {
      this.sourceType = sourceType;
      this.targetType = targetType;
      this.converter = converter;
    }

    /**
     * The source check goes upward and the target check downward: an entry from Object to String
     * matches a request from Integer to CharSequence.
     */
    public boolean matches(Class<?> sourceType, Class<?> targetType) {
      // Make sure the given types match the types that this entry converts.
      return this.sourceType.isAssignableFrom(sourceType)
          // Make sure this entry's desired class matches the requested type.
          && targetType.isAssignableFrom(this.targetType);
    }
  }

  /**
   * Keys in first-registration order without duplicates; this order decides the order of
   * findConverters results.
   */
  public final List<String> registeredKeys = new ArrayList<>();
  public final Map<String, List<ConverterEntry<?, ?>>> convertersByKey = new HashMap<>();

  public final synchronized List<ConverterEntry<?, ?>> getOrCreateConverters(
      String key) {
    if (!registeredKeys.contains(key)) {
      registeredKeys.add(key);
    }

    List<ConverterEntry<?, ?>> converters = convertersByKey.get(key);
    if (converters == null) {
      converters = new ArrayList<>();
      convertersByKey.put(key, converters);
    }
    // The stored list itself is returned, so entries added to it are seen by later lookups.
    return converters;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public synchronized <T, R> List<Class<R>> findConverters(
      Class<T> sourceType, Class<R> targetType) {
    List<Class<R>> result = new ArrayList<>();
    for (String key : registeredKeys) {
      List<ConverterEntry<?, ?>> entries = convertersByKey.get(key);

      if (entries == null) {
        continue;
      }

      for (ConverterEntry<?, ?> entry : entries) {
        if (entry.matches(sourceType, targetType)
            && !result.contains(entry.targetType)) {
          result.add((Class<R>) entry.targetType);
        }
      }
    }

    return result;
  }
}
