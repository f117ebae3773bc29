package unnamed;

import android.view.View;

import cn.dortaza.mpp.model.Program;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands the bound program to the news callback on each click.
 */
public final class NewsClickListener implements View.OnClickListener {

    public final ActionFunction newsCallback;
    public final Program program;

    public NewsClickListener(ActionFunction newsCallback, Program program){
        this.newsCallback = newsCallback;
        this.program = program;
    }

    @Override
    public final void onClick(View view) {
        final ActionFunction onNewsClick = this.newsCallback;
        final Program childProgram = this.program;
        // Fails fast on a null callback or program before invoking.
        Intrinsics.checkNotNullParameter(onNewsClick, "$onNewsClick");
        Intrinsics.checkNotNullParameter(childProgram, "$childProgram");
        onNewsClick.invoke(childProgram);
    }
}
