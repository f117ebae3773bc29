/*
 * Cache entry holding an index, a name, metadata, a sorted set of cached spans and a list of
 * ranges. containsRange checks a requested span against the ranges. Equality uses only the index,
 * name, metadata and span set, and hashing uses only the index, name and metadata.
 */
package unnamed;

import java.util.ArrayList;
import java.util.TreeSet;

public final class MediaCacheEntry {

  public final int index;

  public final String name;

  /**
   * Not final, so the metadata can be replaced after construction; it takes part in both equals
   * and hashCode.
   */
  public CacheMetadata spec;

  public final TreeSet<CachedSpan> items;

  public final ArrayList<Range> ranges;

  public MediaCacheEntry(int index, String name, CacheMetadata metaData) {
    this.index = index;
    this.name = name;
    this.spec = metaData;
    this.items = new TreeSet<>();
    this.ranges = new ArrayList<>();
  }

  /**
   * Whether [start, start + length) lies inside one of the ranges; a range length of -1 means
   * the range is open-ended.
   */
  public boolean containsRange(long start, long length) {
    for (int i = 0; i < this.ranges.size(); i++) {
      Range range = this.ranges.get(i);
      // 范围必须包含，
      if (range.length == -1) {
        if (start >= range.start) {
          return true;
        }
      } else {
        if (length == -1) {
          continue;
        }
        // Example: range (100, 50) covers start 120 with length 30, since 150 <= 150, but not
        // length 31. A request of length -1 skips every bounded range, so only an open-ended range
        // can match it.
        if (range.start <= start && (start + length) <= (range.start + range.length)) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || this.getClass()!=obj.getClass()) {
      return false;
    }
    MediaCacheEntry entry = (MediaCacheEntry) obj;
    return this.index == entry.index && this.name.equals(entry.name) &&
        this.items.equals(entry.items) && this.spec.equals(entry.spec);
  }

  @Override
  public int hashCode() {
    int result = index;
    result = 31 * result + name.hashCode();
    result = 31 * result + spec.hashCode();
    return result;
  }

  public static final class Range {

    public final long start;

    public final long length;

    public Range(long start, long length) {
      this.start = start;
      this.length = length;
    }
  }
}
