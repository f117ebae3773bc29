package unnamed;

/** A function of one argument, as the small function classes in this package implement it. */
public interface ActionFunction<P, R> extends kotlin.jvm.functions.Function1<P, R> {
}
