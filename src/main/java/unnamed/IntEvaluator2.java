/*
 * Interpolates linearly between two Integer values at fraction p.
 */
package unnamed;

public class IntEvaluator2 implements ValueEvaluator
{
	@Override
	public Object evaluate(float p, Object value1, Object value2) {
		Integer startValue = (Integer) value1;
		Integer endValue = (Integer) value2;
		int startInt = startValue;
		int endInt = endValue;
		// The int cast truncates toward zero; p = 0.5 from 0 to 5 gives 2.5, stored as 2.
		Number numberEndInt = (int) (p * (endInt - startInt) + startInt);
		return numberEndInt;
	}
}
