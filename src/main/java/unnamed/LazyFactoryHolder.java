/*
 * Holds a non-null function that creates a ByteBlockCodec; the function is stored but not invoked.
 */
package unnamed;

/**
 * Lazy codec creator holder.
 */
public class LazyFactoryHolder {
    public final Function0<ByteBlockCodec> factory;

    public LazyFactoryHolder(Function0<? extends ByteBlockCodec> create) {
        Intrinsics.f(create, "create");
        factory = (Function0<ByteBlockCodec>) create;
    }
}
