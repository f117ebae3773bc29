/*
 * Pairs a set of model-loader factories, built on a pool of throwable lists, with a map from each
 * model class to its loaders.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelRegistry {
    public final ModelEntries entries;
    public final ModelLoaderFactories loader;

    public ModelRegistry(ObjectPool<List<Throwable>> throwableListPool) {
        loader = new ModelLoaderFactories(throwableListPool);
        entries = new ModelEntries();
    }

    /**
     * 所有model的entry
     */
    public static class ModelEntries {
        /**
         * Keyed by model class; the wildcard entry type means callers cast to the model type they
         * looked up.
         */
        public final Map<Class<?>, ModelEntry<?>> byClass = new HashMap<>();

        /**
         * 一个model的所有ModelLoader
         */
        public static class ModelEntry<Model> {
            public final List<ModelLoader2<Model, ?>> factories;

            public ModelEntry(List<ModelLoader2<Model, ?>> factories) {
                this.factories = factories;
            }
        }
    }
}
