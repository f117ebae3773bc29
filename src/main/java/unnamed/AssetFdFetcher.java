/*
 * Opens an asset as an AssetFileDescriptor through AssetManager.openFd, reports that type, and
 * closes the same descriptor when done. Any IOException from opening or closing goes to the
 * caller.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;

public class AssetFdFetcher extends AssetFetcher {

    public AssetFdFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    public Object open(AssetManager assetManager, String assetPath) throws IOException {
        return assetManager.openFd(assetPath);
    }

    @Override
    public Class<AssetFileDescriptor> getType() {
        return AssetFileDescriptor.class;
    }

    @Override
    public void close(Object data) throws IOException {
        ((AssetFileDescriptor) data).close();
    }
}
