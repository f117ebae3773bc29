/*
 * Serial descriptor for a LinkedHashSet collection, built around the descriptor of its element
 * type.
 */
package unnamed;

public final class LinkedHashSetDescriptor extends CollectionDescriptor
{
	
	@Override
	public String getSerialName() {
		return "kotlin.collections.LinkedHashSet";
	}
	
	public LinkedHashSetDescriptor(SerialDescriptor serialDescriptor) {
		super(serialDescriptor, null);
		Intrinsics.checkNotNullParameter(serialDescriptor, "elementDesc");
	}
}
