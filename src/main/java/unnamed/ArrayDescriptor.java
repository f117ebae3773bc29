/*
 * Defines the serial descriptor for arrays as a list-style descriptor over one element descriptor,
 * reporting the serial name "kotlin.Array".
 */
package unnamed;

public final class ArrayDescriptor extends ListSerializer {
    public ArrayDescriptor(SerialDescriptor serialDescriptor) {
        super(serialDescriptor, null);
        Intrinsics.checkNotNullParameter(serialDescriptor, "elementDesc");
    }

    @Override
    public String getSerialName() {
        return "kotlin.Array";
    }
}
