/*
 * Shared do-nothing action: invoke casts its argument to ConfigScope, rejects null, and returns
 * Unit.
 */
package unnamed;

public final class NullCheckedUnitAction extends LambdaBase implements ActionFunction {
    public static final NullCheckedUnitAction INSTANCE = new NullCheckedUnitAction();

    public NullCheckedUnitAction() {
        super(1);
    }

    @Override
    public Object invoke(Object $receiver) {
        Intrinsics.checkNotNullParameter((ConfigScope) $receiver, "$this$null");
        return Unit.INSTANCE;
    }
}
