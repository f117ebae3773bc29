package unnamed;

import java.util.ArrayList;

/**
 * Holds listeners that are notified of events.
 */
public abstract class Observable implements Cloneable {
    /**
     * An ArrayList of listeners.
     */
    public ArrayList<Listener> listeners = null;

    /**
     * Returns a copy of this object that has its own copy of the listener list.
     */
    @Override
    public Observable clone() {
        try {
            // super.clone copies fields shallowly. Without the copy below, both objects would
            // share one list.
            final Observable clone = (Observable) super.clone();
            ArrayList<Listener> listeners = this.listeners;
            if (listeners != null) {
                // The clone gets its own list holding the same listener objects. Adding to one
                // list does not affect the other.
                clone.listeners = new ArrayList<>();
                int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    clone.listeners.add(listeners.get(i));
                }
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(); // won't happen
        }
    }

    /**
     * Adds a listener to the set of listeners.
     *
     * @param listener the listener to be added.
     */
    public void addListener(Listener listener) {
        // The list stays null until the first add; a clone made before then also has null.
        if (listeners == null) listeners = new ArrayList<>();
        listeners.add(listener);
    }

    /**
     * A listener that receives notifications from an {@link Observable}.
     */
    public interface Listener {
        /**
         * The animation argument is the Observable sending the event.
         */
        void onStart(Observable animation);

        void onEnd(Observable animation);

        void onCancel(Observable animation);
    }
}
