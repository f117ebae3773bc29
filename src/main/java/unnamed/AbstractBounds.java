/*
 * Declares the float accessors shared by bounds types, plus a factory that copies any bounds into
 * an ImmutableBounds snapshot.
 */
package unnamed;

public abstract class AbstractBounds implements Bounds{

    /**
     * Copies the given bounds into an immutable instance.
     */
    public static Bounds fromBounds(Bounds bounds){
        // The argument must be a RectData or the casts throw; its fields pass in value, max, min,
        // linear order.
        return new ImmutableBounds(((RectData)bounds).value, ((RectData)bounds).maxValue,((RectData)bounds).minValue,((RectData)bounds).linearValue);
    }

    @Override
    public abstract float getValue();
    @Override
    public abstract float getMaxValue();
    @Override
    public abstract float getMinValue();
    public abstract float getLinearValue();

}
