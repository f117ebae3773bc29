package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TypeHandlerRegistry {
	public final List<TypeHandlerEntry<?>> entries = new ArrayList<>();

	/**
	 * Ties a class to an encoder of that same type, keeping each pair type-matched.
	 */
	public static final class TypeHandlerEntry<T> {
		public final Class<T> type;

		public final ResourceEncoder<T> handler;


		public TypeHandlerEntry(Class<T> type, ResourceEncoder<T> handler) {
			this.type = type;
			this.handler = handler;
		}
	}
}
