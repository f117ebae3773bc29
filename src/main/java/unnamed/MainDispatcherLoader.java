/*
 * Loads the main coroutine dispatcher once, during class initialization. It collects every
 * MainDispatcherFactory that FactoryServices loads and picks the one with the highest load
 * priority. That factory then builds the dispatcher from the full factory list. Initialization
 * fails if no factory exists or if creation yields null.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class MainDispatcherLoader {

  public static final MainDispatcherLoader INSTANCE = new MainDispatcherLoader();

  // 默认开启快速加载，除非 JVM 配置指定关闭
  public static final boolean FAST_SERVICE_LOADER_ENABLED = CollectionUtils.getBoolean("kotlinx.coroutines.fast.service.loader", true);

  public static final MainCoroutineDispatcher mainDispatcher;

    // 选择加载优先级最高的工厂来创建主调度器
    static {
        List factories = CollectionUtils.toList(CollectionUtils.iterate(FactoryServices.load()));
        Iterator iterator = factories.iterator();
        MainDispatcherFactory factory;
        if (!iterator.hasNext()) {
            factory = null;
        } else {
            factory = (MainDispatcherFactory) iterator.next();
            if (iterator.hasNext()) {
                int maxPriority = factory.getLoadPriority();
                do {
                    MainDispatcherFactory candidate = (MainDispatcherFactory) iterator.next();
                    int priority = candidate.getLoadPriority();
                    // The strict comparison keeps the earliest factory on ties. For example,
                    // priorities 2, 5, 5 select the first factory with 5.
                    if (maxPriority < priority) {
                        factory = candidate;
                        maxPriority = priority;
                    }
                } while (iterator.hasNext());
            }
        }
        MainCoroutineDispatcher dispatcher = null;
        if (factory != null) {
            try {
                dispatcher = factory.createDispatcher(factories);
            } catch (Throwable e) {
                factory.hintOnError();
                throw e;
            }
        }
        // This covers both an empty factory list and a factory that returned null.
        if (dispatcher == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        mainDispatcher = dispatcher;
    }
}
