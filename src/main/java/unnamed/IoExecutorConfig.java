/*
 * Declares the Executor-typed config option keyed "camerax.core.io.ioExecutor".
 */
package unnamed;

import java.util.concurrent.Executor;

public interface IoExecutorConfig extends ReadableConfig {
    public static final Config.ConfigOptionBase<Executor> ioExecutor = new ConfigOption<>("camerax.core.io.ioExecutor", Executor.class, null);
}
