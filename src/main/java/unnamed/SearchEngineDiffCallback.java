/*
 * Compares SearchEngine entries for the adapter's list differ. Both checks return false for every
 * pair, so DiffUtil matches no old item to a new one and applies each submitted list as removals
 * and insertions.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import cn.dortaza.mpp.model.SearchEngine;

import kotlin.jvm.internal.Intrinsics;

public final class SearchEngineDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        SearchEngine searchEngine = (SearchEngine)obj;
        SearchEngine searchEngine2 = (SearchEngine)obj2;
        Intrinsics.checkNotNullParameter(searchEngine, "oldItem");
        Intrinsics.checkNotNullParameter(searchEngine2, "newItem");
        return false;
    }

    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        SearchEngine searchEngine = (SearchEngine)obj;
        SearchEngine searchEngine2 = (SearchEngine)obj2;
        Intrinsics.checkNotNullParameter(searchEngine, "oldItem");
        Intrinsics.checkNotNullParameter(searchEngine2, "newItem");
        // DiffUtil asks this only for pairs that areItemsTheSame accepted, and that method accepts
        // none.
        return false;
    }
}
