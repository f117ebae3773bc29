/*
 * Click handler bound to one Program. On each click it checks that the captured callback and
 * program are non-null, then invokes the callback with the program. The clicked View is ignored.
 */
package unnamed;

import android.view.View;

import cn.dortaza.mpp.model.Program;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NewsClickListener implements View.OnClickListener {

    public final Function1 newsCallback;
    public final Program program;

    public NewsClickListener(Function1 newsCallback, Program program){
        this.newsCallback = newsCallback;
        this.program = program;
    }

    @Override
    public final void onClick(View view) {
        final Function1 onNewsClick = this.newsCallback;
        final Program childProgram = this.program;
        Intrinsics.checkNotNullParameter(onNewsClick, "$onNewsClick");
        Intrinsics.checkNotNullParameter(childProgram, "$childProgram");
        onNewsClick.invoke(childProgram);
    }
}
