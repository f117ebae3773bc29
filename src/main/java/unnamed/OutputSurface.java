/*
 * Value type for a Surface, its Size and an image format, with equals and hashCode over all three
 * so equal triples compare and hash alike.
 */
package unnamed;

import android.util.Size;
import android.view.Surface;

import java.util.Objects;

public final class OutputSurface extends AbstractOutputSurface {
    public final Surface surface;
    public final Size size;
    public final int imageFormat;

    public OutputSurface(Surface surface, Size size, int imageFormat) {
        // A null surface or size fails here with a NullPointerException carrying the given
        // message, so equals and hashCode can dereference both fields unchecked.
        Objects.requireNonNull(surface, "Null surface");
        this.surface = surface;
        Objects.requireNonNull(size, "Null size");
        this.size = size;
        this.imageFormat = imageFormat;
    }

    @Override
    public int getImageFormat() {
        return this.imageFormat;
    }

    @Override
    public Size getSize() {
        return this.size;
    }

    @Override
    public Surface getSurface() {
        return this.surface;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("OutputSurface{surface=");
        stringBuilder.append(this.surface);
        stringBuilder.append(", size=");
        stringBuilder.append(this.size);
        stringBuilder.append(", imageFormat=");
        stringBuilder.append(this.imageFormat);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        boolean formatMatches = false;
        if (obj == this) {
            return true;
        }
        // Compares through the getters, so an object of another AbstractOutputSurface subtype with
        // the same surface, size and format is equal too.
        if (obj instanceof AbstractOutputSurface) {
            AbstractOutputSurface other = (AbstractOutputSurface) obj;
            if (this.surface.equals(other.getSurface()) && this.size.equals(other.getSize())) {
                if (this.imageFormat == other.getImageFormat()) {
                    formatMatches = true;
                }
                result = formatMatches;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Mixes the three hashes with the odd multiplier 1000003 and XOR, letting int products
        // overflow and wrap; equal surface, size and format always give the same result, matching
        // equals.
        return ((((this.surface.hashCode() ^ 1000003) * 1000003) ^ this.size.hashCode()) * 1000003) ^ this.imageFormat;
    }
}
