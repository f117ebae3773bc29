package unnamed;

import kotlin.jvm.functions.Function0;

/** A background task that computes a result; invoking it computes. */
@SuppressWarnings("rawtypes")
public interface ResultSupplier extends Function0 {
    Object compute();

    @Override
    default Object invoke() {
        return compute();
    }
}
