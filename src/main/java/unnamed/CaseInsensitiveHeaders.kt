/*
 * Adapts a StringValues header store to the Headers interface with case-insensitive names: names()
 * merges spellings that differ only in case into one sorted read-only set, and entries() groups
 * all of a name's values under one lowercased key.
 */
package unnamed

import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.TreeMap
import java.util.TreeSet

class CaseInsensitiveHeaders(private val headers: StringValues) : Headers {
  override fun getValues(name: String): List<String>? {
    val values = headers.getAll(name)
    // An absent name and a name with no values both give null.
    return if (values.isNullOrEmpty()) null else values
  }

  override fun isCaseInsensitive(): Boolean { return true }

  override fun names(): Set<String> {
    val names: MutableSet<String> = TreeSet(String.CASE_INSENSITIVE_ORDER)
    for (i in 0 until headers.size) {
      names.add(headers.name(i))
    }

    return Collections.unmodifiableSet(names)
  }

  override fun entries(): Set<Map.Entry<String, List<String>>> {
    val entries: MutableMap<String, MutableList<String>> = TreeMap(String.CASE_INSENSITIVE_ORDER)
    for (i in 0 until headers.size) {
      // Keys are stored lowercased; values of the same name are grouped together
      val name: String = headers.name(i).lowercase(Locale.US)
      // The map ignores case, so "Accept" and "accept" land in one list.
      val values: MutableList<String> = entries.getOrPut(name, { ArrayList(2) })
      values.add(headers.value(i))
    }

    return entries.entries
  }
}
