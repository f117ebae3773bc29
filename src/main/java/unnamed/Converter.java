package unnamed;

/**
 * Creates a loader for the given model and data types.
 *
 * @param <Model> The model type of the created loader.
 * @param <Data>  The data type of the created loader.
 */
public interface Converter<Model, Data> {
    /**
     * Builds the loader for this model and data pair from the given registry.
     */
    ModelDataLoader<Model, Data> convert(LoaderRegistry args);
}
