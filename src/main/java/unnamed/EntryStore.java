package unnamed;

import java.util.List;

/**
 * Loads and saves lists of entries for a key.
 */
public interface EntryStore {

    List<Entry> load(EntryKey type);

    void save(EntryKey type, List<Entry> states);

    /**
     * Interface constant: one DefaultEntryStore, created when EntryStore initializes and then
     * shared.
     */
    EntryStore DEFAULT = new DefaultEntryStore();
}
