/*
 * Shared no-op callback over a Program: invoke casts its argument to Program, requires it to be
 * non-null, and returns Unit with no other effect.
 */
package unnamed;

import cn.dortaza.mpp.model.Program;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProgramLambda extends Lambda implements Function1 {
    public static final ProgramLambda INSTANCE = new ProgramLambda();

    public ProgramLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Program) obj, "it");
        return Unit.INSTANCE;
    }
}
