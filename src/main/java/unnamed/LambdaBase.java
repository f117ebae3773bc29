package unnamed;

/** The base of the small function classes in this package: Kotlin's own Lambda, with its arity. */
public abstract class LambdaBase<R> extends kotlin.jvm.internal.Lambda<R> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
