package unnamed;

/** Used to flag an empty operation or item. */
public class Empty<R> implements Transition<R>{

	/**
	 * Shared instances. Observer declares no members of its own.
	 */
	public static final Empty<?> INSTANCE = new Empty<>();

	public static final TransitionFactory<?> INSTANCE_OBSERVER = new Observer<>();

	public static class Observer<R> implements TransitionFactory<R>{
	}

}
