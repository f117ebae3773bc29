package unnamed;

/** Interface for classes that have a shape appearance. */
public interface ShapeAppearanceTarget {

    /**
     * Sets the {@link ShapeAppearanceModel} to use as the shape for this class.
     *
     * @param shapeAppearanceModel shape appearance for this drawable.
     */
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
