package unnamed;

abstract public class SizedArrayBuilder<Array> {

    abstract public int size();

    abstract public void setSize(int size);

    abstract public Array getArray();

    // bit 0 of the mask means the size was left out and defaults to size() + 1
    public static void setSizeDefault(SizedArrayBuilder target, int i, int mask, Object unused) {
        if ((mask & 1) != 0) {
            i = target.size() + 1;
        }
        // Mask bits other than bit 0 are ignored. When bit 0 is set, the passed size i is
        // discarded.
        target.setSize(i);
    }
}
