/*
 * Declares the config option for the background Executor, identified by a string id with Executor
 * as its value type.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface ThreadConfig extends ReadableConfig {
    Config.Option<Executor> OPTION_BACKGROUND_EXECUTOR =
            new ConfigOptionImpl<>("camerax.core.thread.backgroundExecutor", Executor.class, null);
}
