/*
 * An ft3 subclass that forwards the saved Bundle to the inherited b method.
 */
package unnamed;

import android.os.Bundle;

public class BundleFragment extends ft3 {

	public BundleFragment(Bundle savedInstanceState) {
		super();
		super.b(savedInstanceState);
	}

	@Override
	public boolean a() {
		return true;
	}

	@Override
	public int c() {
		return 2;
	}
}
