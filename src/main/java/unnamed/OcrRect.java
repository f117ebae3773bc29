package unnamed;

import android.graphics.Bitmap;

import java.util.List;

/**
 * One recognised (or hand-drawn) box on a crop page: its cut-out bitmap, its corner points in
 * image pixels (x,y pairs, 8 or 12 floats), the box id and the recognised words. Selecting a box
 * gives it a group number (groupIndex) and a highlighted bitmap; fixed marks a confirmed group.
 * The crop view reads the same state as points, edited, editedBitmap, labelNumber and showLabel.
 */
public final class OcrRect {
    public Bitmap bitmap;
    public List<Float> location;
    public String id;
    public OcrType type;
    public boolean selected;
    public Bitmap selectedBitmap;
    public int groupIndex;
    public boolean fixed;
    public String words;
    public long timestamp;

    public OcrRect(Bitmap bitmap, List<Float> location, String id, OcrType type, boolean selected,
                   Bitmap selectedBitmap, int groupIndex, boolean fixed, String words, long timestamp) {
        this.bitmap = bitmap;
        this.location = location;
        this.id = id;
        this.type = type;
        this.selected = selected;
        this.selectedBitmap = selectedBitmap;
        this.groupIndex = groupIndex;
        this.fixed = fixed;
        this.words = words;
        this.timestamp = timestamp;
    }

    /** Takes the defaults for every argument whose bit is set in mask (bit n = argument n). */
    public OcrRect(Bitmap bitmap, List<Float> location, String id, OcrType type, boolean selected,
                   Bitmap selectedBitmap, int groupIndex, boolean fixed, String words, long timestamp, int mask) {
        this(bitmap, location, id, type,
                (mask & 16) != 0 ? false : selected,
                (mask & 32) != 0 ? null : selectedBitmap,
                (mask & 64) != 0 ? 0 : groupIndex,
                (mask & 128) != 0 ? false : fixed,
                (mask & 256) != 0 || words == null ? "" : words,
                (mask & 512) != 0 ? System.currentTimeMillis() : timestamp);
    }

    public OcrRect(Bitmap bitmap, List<Float> location, String id, OcrType type) {
        this(bitmap, location, id, type, false, null, 0, false, "", System.currentTimeMillis());
    }

    public List<Float> getPoints() {
        return location;
    }

    public void setPoints(List<Float> points) {
        this.location = points;
    }

    public boolean getEdited() {
        return selected;
    }

    public void setEdited(boolean edited) {
        this.selected = edited;
    }

    public Bitmap getEditedBitmap() {
        return selectedBitmap;
    }

    public void setEditedBitmap(Bitmap editedBitmap) {
        this.selectedBitmap = editedBitmap;
    }

    public int getLabelNumber() {
        return groupIndex;
    }

    public void setLabelNumber(int labelNumber) {
        this.groupIndex = labelNumber;
    }

    public boolean getShowLabel() {
        return fixed;
    }

    public void setShowLabel(boolean showLabel) {
        this.fixed = showLabel;
    }
}
