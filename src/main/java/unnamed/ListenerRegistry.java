/*
 * Keeps listeners grouped under integer keys, each group a set of weak references, so being
 * registered does not keep a listener reachable.
 */
package unnamed;

import android.util.SparseIntArray;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public class ListenerRegistry {

    public HashMap<Integer, HashSet<WeakReference<Listener>>> listeners;

    public ListenerRegistry() {
        super();
        new SparseIntArray();
        listeners = new HashMap<>();
    }

    public static interface Listener {
    }

}
