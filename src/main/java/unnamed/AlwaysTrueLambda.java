/*
 * A shared zero-argument function object whose e() returns CollectionUtils.a(true).
 */
package unnamed;

public final class AlwaysTrueLambda extends zg4 implements pf4 {
	public static final AlwaysTrueLambda INSTANCE = new AlwaysTrueLambda();

	public AlwaysTrueLambda() {
		super(0);
	}

	@Override
	public Object e() {
		return CollectionUtils.a(true);
	}
}
