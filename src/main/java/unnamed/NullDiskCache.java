/*
 * A FileCache that keeps nothing: clear and onSelected do nothing, and getFile returns null for
 * every input.
 */
package unnamed;

import java.io.File;

public class NullDiskCache implements FileCache {

    @Override
    public void clear() {
    }

    @Override
    public void onSelected(DigestUpdatable digestUpdatable, FileCache.Listener listener) {
    }

    @Override
    public File getFile(DigestUpdatable digestUpdatable) {
        return null;
    }
}
