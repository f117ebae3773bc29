/*
 * Indicator spec whose validate enforces rules only when phase is 0. In that case it rejects any
 * positive corner radius and any color array with fewer than three entries, throwing
 * IllegalArgumentException.
 */
package unnamed;

public final class ContiguousIndeterminateDrawable extends IndicatorSpecBase {

    public int phase;
    public int cycleCount;

    @Override
    public void validate() {
        if (phase == 0) {
            if (cornerRadius > 0) {
                throw new IllegalArgumentException(
                        "Rounded corners are not supported in contiguous indeterminate animation.");
            }
            if (indicatorColors.length < 3) {
                throw new IllegalArgumentException(
                        "Contiguous indeterminate animation must be used with 3 or more indicator colors.");
            }
        }
    }

    protected ContiguousIndeterminateDrawable() {
        // The base is given nulls and zeros.
        super(null, null, 0, 0);
    }
}
