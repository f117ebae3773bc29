package unnamed;

/** Stands in for the scanner's camera frame source (beep/vibrate and frame resources). */
public class FrameSource {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
