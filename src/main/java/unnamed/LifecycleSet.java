/*
 * Keeps weakly referenced listeners and fans out stop, pause and start events to them. A listener
 * added later is immediately brought to the current state, and stopped takes precedence over
 * paused.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleSet implements ResultCallback3 {

    /**
     * Backed by a WeakHashMap, so a listener that nothing else references can drop out without a
     * call to removeListener.
     */
    public final Set<TaskResult> listeners = Collections.newSetFromMap(new WeakHashMap<TaskResult, Boolean>());
    public boolean stopped;
    public boolean paused;

    @Override
    public void addListener(TaskResult listener) {

        listeners.add(listener);
        if (stopped) {
            listener.onStop();
        } else if (paused) {
            listener.onPause();
        } else {
            listener.onStart();
        }
    }

    @Override
    public void removeListener(TaskResult listener) {
        listeners.remove(listener);
    }

    public void onStop() {
        stopped = true;
        // Iterates the collection returned by GlideUtils.getSnapshot rather than the live set.
        for (TaskResult listener : GlideUtils.getSnapshot(listeners)) {
            listener.onStop();
        }
    }

    public void onPause() {
        paused = true;
        for (TaskResult listener : GlideUtils.getSnapshot(listeners)) {
            listener.onPause();
        }
    }

    public void onStart() {
        paused = false;
        for (TaskResult listener : GlideUtils.getSnapshot(listeners)) {
            listener.onStart();
        }
    }
}
