package unnamed;

public class DualFlagHolder {

    public int high;

    public int low;

    /**
     * Flag 1 clears low; any other value clears high.
     */
    public void clearFlag(int flag) {
        if (flag == 1) {
            low = 0;
        } else {
            high = 0;
        }
    }

    /**
     * @return combined flag bit from both low and high values.
     */
    public int combined() {
        return low | high;
    }
}
