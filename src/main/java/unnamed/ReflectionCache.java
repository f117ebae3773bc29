/*
 * Holds a singleton instance and the type used to group three reflected methods. EMPTY_METHODS is
 * an all-null holder. cachedMethods is a non-final static that starts out null.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectionCache {
    public static final ReflectionCache INSTANCE;

    static {
        INSTANCE = new ReflectionCache();
    }

    public static final class MethodHolder {
        public final Method firstMethod;
        public final Method secondMethod;
        public final Method thirdMethod;

        public MethodHolder(Method firstMethod, Method secondMethod, Method thirdMethod) {
            super();
            this.firstMethod = firstMethod;
            this.secondMethod = secondMethod;
            this.thirdMethod = thirdMethod;
        }
    }

    /**
     * EMPTY_METHODS, a holder whose three methods are all null, is a separate value from
     * cachedMethods being null.
     */
    public static final MethodHolder EMPTY_METHODS;
    public static MethodHolder cachedMethods;

    static {
        MethodHolder emptyMethods = new MethodHolder(null, null, null);
        EMPTY_METHODS = emptyMethods;
    }
}
