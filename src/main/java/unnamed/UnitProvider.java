package unnamed;

import kotlin.Unit;

/**
 * Block that returns Unit, posted by ParamObserver after each change.
 */
public final class UnitProvider extends LambdaBase implements LazyInitializer {
    public static final UnitProvider INSTANCE = new UnitProvider();

    public UnitProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
