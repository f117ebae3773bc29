package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Pairs a floating action button with its visibility listener so both can be reached through
 * FabImpl's internal listener interface.
 */
public class FabVisibilityAdapter implements FabImpl.InternalVisibilityListener
{
	public final FloatingActionButton fab;
	public final FloatingActionButton.a_2 listener;
	
	public FabVisibilityAdapter(FloatingActionButton fab, FloatingActionButton.a_2 listener) {
		this.fab = fab;
		this.listener = listener;
	}
}
