package unnamed;

/** A view that can bring one recognised line into focus. */
public interface LineFocusHost {
    void focusLine(String lineID, int lineIndex, boolean showPoints, boolean animate);
}
