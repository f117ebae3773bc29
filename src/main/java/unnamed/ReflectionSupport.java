package unnamed;

import kotlin.jvm.internal.ReflectionFactory;

/** The factory Kotlin's property references go through (kotlin.jvm.internal.Reflection keeps its own private). */
public final class ReflectionSupport {
    public static final ReflectionFactory factory = new ReflectionFactory();

    private ReflectionSupport() {
    }
}
