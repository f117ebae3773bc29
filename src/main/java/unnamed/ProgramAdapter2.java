/*
 * Feeds a RecyclerView with the child programs of one Program. Each row is inflated from
 * item_program_child and shows the child's title and, when it has one, its image loaded through
 * Glide. A tap on a row passes that child Program to the given callback. Both the item count and
 * each bind read program.programs directly, so that list must be non-null, because checkNotNull
 * throws otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.dortaza.android.R;
import cn.dortaza.mpp.model.Program;

import com.bumptech.glide.Glide;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ProgramAdapter2 extends RecyclerView.Adapter {
    public final Context context;
    public final Function1<Program, Unit> clickListener;
    public final Program program;

    public ProgramAdapter2(Program program, Context context, Function1<? super Program, Unit> clickListener) {
        this.program = program;
        this.context = context;
        // The unchecked cast narrows the wildcard type so that the stored callback can be called
        // with a Program.
        this.clickListener = (Function1<Program, Unit>) clickListener;
    }

    @Override
    public int getItemCount() {
        List<Program> list = this.program.programs;
        Intrinsics.checkNotNull(list);
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProgramViewHolder holder = (ProgramViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<Program> list = this.program.programs;
        Intrinsics.checkNotNull(list);
        Program program = list.get(position);
        holder.titleView.setText(program.title);
        String imageUrl = program.image;
        // A null image skips loading and clears the image a recycled holder showed before.
        if (imageUrl != null) {
            Glide.with(this.context).load(imageUrl).into(holder.imageView);
        } else {
            Glide.with(this.context).clear(holder.imageView);
        }
        // A fresh listener on each bind ties the tap to the Program at this position, replacing
        // the one left by the row's earlier use.
        holder.itemView.setOnClickListener(new NewsClickListener(this.clickListener, program));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new ProgramViewHolder(CommonUtilsKt.inflate(parent, R.layout.item_program_child, false));
    }
}
