/*
 * Shows Program entries as rows, each with a trimmed title and a nested RecyclerView driven by a
 * fresh ProgramAdapter2. The adapter keeps the base Context and the onNewsClick callback only to
 * hand them, with the bound Program, to that nested adapter on every bind; submitted lists are
 * diffed through Companion.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortaza.android.R;
import cn.dortaza.mpp.model.Program;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ProgramAdapter extends ListAdapter {
    /**
     * Items are matched by programId; two null ids also count as the same item. Contents are
     * compared by identity (Program has no equals), so an item kept by id is rebound when a new
     * object arrives for it.
     */
    public static final DiffUtil.ItemCallback<Program> Companion = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areContentsTheSame(Object obj, Object obj2) {
            Program program = (Program) obj;
            Program program2 = (Program) obj2;
            Intrinsics.checkNotNullParameter(program, "oldItem");
            Intrinsics.checkNotNullParameter(program2, "newItem");
            return Intrinsics.areEqual(program, program2);
        }

        @Override
        public final boolean areItemsTheSame(Object obj, Object obj2) {
            Program program = (Program) obj;
            Program program2 = (Program) obj2;
            Intrinsics.checkNotNullParameter(program, "oldItem");
            Intrinsics.checkNotNullParameter(program2, "newItem");
            return Intrinsics.areEqual(program.programId, program2.programId);
        }
    };
    public final Context context;
    public final Function1<Program, Unit> onNewsClick;

    public ProgramAdapter(Context context2, Function1<? super Program, Unit> function1) {
        super(Companion);
        Intrinsics.checkNotNullParameter(context2, "baseContext");
        Intrinsics.checkNotNullParameter(function1, "onNewsClick");
        this.context = context2;
        // The unchecked cast narrows the wildcard function type so it can be stored; a function
        // accepting supertypes of Program accepts Program itself.
        this.onNewsClick = (Function1<Program, Unit>) function1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast comes before the null check, so a holder of another type fails with
        // ClassCastException; onCreateViewHolder only makes ProgramViewHolder.
        ProgramViewHolder programViewHolder = (ProgramViewHolder) holder;
        Intrinsics.checkNotNullParameter(programViewHolder, "holder");
        Program program = (Program) getItem(i);
        // A null entry in the submitted list fails here rather than later in the title code.
        Intrinsics.checkNotNullExpressionValue(program, "news");
        Context context2 = this.context;
        Function1<Program, Unit> function1 = this.onNewsClick;
        Intrinsics.checkNotNullParameter(program, "program");
        Intrinsics.checkNotNullParameter(context2, "baseContext");
        Intrinsics.checkNotNullParameter(function1, "onNewsClick");
        // StringsKt.trim drops leading and trailing whitespace, so a title of "  News " shows as
        // "News".
        programViewHolder.titleView.setText(StringsKt.trim((CharSequence) program.title).toString());
        View view = programViewHolder.titleView;
        Intrinsics.checkNotNullExpressionValue(view, "title");
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        // A new nested adapter is set on every bind, so a recycled row does not keep the previous
        // program's items.
        programViewHolder.recyclerView.setAdapter(new ProgramAdapter2(program, context2, function1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // viewType is ignored; every row uses item_program.
        return new ProgramViewHolder(CommonUtilsKt.inflate(viewGroup, R.layout.item_program, false));
    }
}
