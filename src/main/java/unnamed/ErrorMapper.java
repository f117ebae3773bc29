/*
 * Maps a throwable of type T to a pair of an integer and a string.
 */
package unnamed;

import android.util.Pair;

public interface ErrorMapper<T extends Throwable> {
    Pair<Integer, String> mapError(T throwable);
}
