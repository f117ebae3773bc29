/*
 * Maps any input, cast to Void, to the future returned by the owner's futureProvider.
 */
package unnamed;

public final class VoidMapper implements Function {

    public final Owner owner;

    public VoidMapper(Owner owner) {
        this.owner = owner;
    }

    @Override
    public final ListenableFuture apply(Object o) {
        Owner owner = this.owner;
        Void v = (Void)o;
        return owner.futureProvider.getFuture();
    }

}
