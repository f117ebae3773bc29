/*
 * Defines a list-style serial descriptor over one element descriptor that reports the serial name
 * "kotlin.collections.HashSet".
 */
package unnamed;

public final class HashSetDescriptor extends ListSerializer {
    public HashSetDescriptor(SerialDescriptor serialDescriptor) {
        super(serialDescriptor, null);
        Intrinsics.checkNotNullParameter(serialDescriptor, "elementDesc");
    }

    @Override
    public String getSerialName() {
        return "kotlin.collections.HashSet";
    }
}
