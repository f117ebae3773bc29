package unnamed;

import android.graphics.Bitmap;

import java.io.File;

/** Writes bitmaps to files as JPEG, creating the folder first. */
public final class ImageSaver {
    public static final ImageSaver INSTANCE = new ImageSaver();

    public static ImageSaver getInstance() {
        return INSTANCE;
    }

    /** True when the file was written; the bitmap is left as it was. */
    public boolean save(Bitmap bitmap, String path) {
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return BitmapUtils.compressToFile(bitmap, path, Bitmap.CompressFormat.JPEG, false, 0);
    }
}
