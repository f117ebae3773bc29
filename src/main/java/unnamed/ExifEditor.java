package unnamed;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Reads and edits the EXIF tags of a JPEG file; read and write failures are unchecked. */
public final class ExifEditor {
    public final ExifInterface exif;

    public ExifEditor(String path) {
        try {
            this.exif = new ExifInterface(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Clockwise rotation the orientation tag asks for: 0, 90, 180 or 270. */
    public int getRotation() {
        return exif.getRotationDegrees();
    }

    public void setAttribute(String tag, String value) {
        exif.setAttribute(tag, value);
    }

    public void saveAttributes() {
        try {
            exif.saveAttributes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
