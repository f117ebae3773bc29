/*
 * Linearly interpolates between two Numbers as floats; start 2, end 10 and fraction 0.25 give 4.
 */
package unnamed;

public class FloatAnimEvaluator implements FloatEvaluator {

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        float f = ((Number)startValue).floatValue();
        return f + (fraction * (((Number)endValue).floatValue() - f));
    }
}
