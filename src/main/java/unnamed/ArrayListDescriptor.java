/*
 * Describes a list-like serial type that reports the serial name kotlin.collections.ArrayList for
 * its elements.
 */
package unnamed;

public final class ArrayListDescriptor extends ListLikeDescriptor {

    public ArrayListDescriptor(SerialDescriptor elementDesc) {
        super(elementDesc, null);
        Intrinsics.f(elementDesc, "elementDesc");
    }

    @Override
    public String getSerialName() {
        return "kotlin.collections.ArrayList";
    }
}
