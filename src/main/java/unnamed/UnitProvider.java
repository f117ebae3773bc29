package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Block that returns Unit, posted by ParamObserver after each change.
 */
public final class UnitProvider extends LambdaBase implements Function0 {
    public static final UnitProvider INSTANCE = new UnitProvider();

    public UnitProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
