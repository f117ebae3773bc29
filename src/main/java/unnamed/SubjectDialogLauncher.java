/*
 * Runs when a program item is picked. It opens a ProgramListFragment for that program as a dialog
 * in the owner's child fragment manager, passing id, an empty title and a language as arguments.
 */
package unnamed;

import androidx.core.os.BundleKt;

import cn.dortaza.mpp.model.Program;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubjectDialogLauncher extends Lambda<Unit> implements Function1<Program, Unit>{

    public final ProgramFragment2 owner;

    @Override
    public Unit invoke(Program obj){
        Program item=(Program)obj;
        Intrinsics.checkNotNullParameter(item,"it");

        String id=item.programId;

        String title="";
        String lang=owner.getLang();
        // The language falls back to "en" when the owner reports none.
        if(lang==null){
            lang="en";
        }

        Intrinsics.checkNotNullParameter(id,"id");
        Intrinsics.checkNotNullParameter(title,"title");
        Intrinsics.checkNotNullParameter(lang,"lang");

        ProgramListFragment fragment=new ProgramListFragment();
        fragment.setArguments(BundleKt.bundleOf(
                new Pair<>("id",id),
                new Pair<>("title",title),
                new Pair<>("lang",lang)
            ));
            // The same three values are also stored as a params map when the fragment is a
            // BaseFragmentPage, so either way of reading them sees the same data.
            if((Object)fragment instanceof BaseFragmentPage){
                ((BaseFragmentPage)(Object)fragment).params=CommonUtilsKt.mapOfPairs(
                    new Pair<>("id",id),
                    new Pair<>("title",title),
                    new Pair<>("lang",lang)
                );
            }
            // The dialog is shown under a fixed tag in the owner's child fragment manager.
            fragment.show(owner.getChildFragmentManager(),"columnSubjectFragmentDialog");
            return Unit.INSTANCE;
    }

    public SubjectDialogLauncher(ProgramFragment2 owner){
        // 1 is the function's arity, matching Function1.
        super(1);
        this.owner=owner;
    }
}
