/*
 * File cache contract: clear it, get a File per DigestUpdatable, and take selection listeners.
 */
package unnamed;

import java.io.File;

public interface FileCache {

    void clear();

    File getFile(DigestUpdatable updatable);
    
    void onSelected(DigestUpdatable channel, Listener listener);

    public interface Listener {
    }

    static interface Observer {

    }
}
