package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class UniqueItemSet<C> {
    public Set<C> items;
    public UniqueItemSet() {
        this.items = new HashSet<C>();
    }

    @Override
    public abstract UniqueItemSet<C> clone();

    /**
     * Gets an immutable list of the items in this set, with no order guarantees.
     */
    public List<C> getItems() {
        // A snapshot copy: later changes to items don't appear in the returned list.
        return Collections.unmodifiableList(new ArrayList<C>(items));
    }
}
