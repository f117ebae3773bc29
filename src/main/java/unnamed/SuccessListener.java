/*
 * a(target) only casts target to px1 and throws NullPointerException when it is null.
 */
package unnamed;

import java.util.Objects;

public final class SuccessListener implements sl2.a_2 {
	public final px1.a_2 listener;

	public SuccessListener(px1.a_2 listener) {
		this.listener = listener;
	}

	@Override
	public final void a(Object target) {
		Objects.requireNonNull((px1)target);
	}
}
