/*
 * Tracks which chip ids are checked and keeps each chip's checked state in step with that set.
 * check and uncheck update the set first and then the view. In single-selection mode, check first
 * unchecks the chip that chipsById holds under the current checked id, so at most one id stays in
 * the set. notifyListener forwards a change to the ChipGroup that owns the registered listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.chip.ChipGroup$a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChoiceGroupManager<T extends ChipItem<T>> {
    public final Set<Integer> checkedIds = new HashSet();
    public ChangeListener checkedListener;
    public final Map<Integer, T> chipsById = new HashMap();
    public boolean forceSelection;
    public boolean singleSelection;

    public interface ChangeListener {
    }

    /**
     * Returns the checked ids in child order, and only for children that implement ChipItem;
     * checked ids not among the children are left out.
     */
    public List<Integer> getCheckedIdsIn(ViewGroup views) {
        Set<Integer> checkedIds = new HashSet<>(this.checkedIds);
        List<Integer> checked = new ArrayList<>();
        for (int i = 0; i < views.getChildCount(); i++) {
            View view = views.getChildAt(i);
            if ((view instanceof ChipItem) && checkedIds.contains(Integer.valueOf(view.getId()))) {
                checked.add(Integer.valueOf(view.getId()));
            }
        }
        return checked;
    }

    /**
     * Reaches the group through the listener cast to ChipHolder, so any other listener type throws
     * ClassCastException; the callback runs only when singleSelection is set on ownerGroup.m, and
     * it gets the group and its checked chip id.
     */
    public final void notifyListener() {
        ChangeListener listener = this.checkedListener;
        if (listener != null) {
            new HashSet(this.checkedIds);
            ChipGroup chipGroup = ((ChipHolder) listener).chipGroup;
            ChipGroup.d checkedChangeListener = chipGroup.l;
            if (checkedChangeListener != null) {
                chipGroup.m.getCheckedIdsIn(chipGroup);
                ChipGroup$a groupListener = (ChipGroup$a) checkedChangeListener;
                ChipGroup ownerGroup = groupListener.this$0;
                if (ownerGroup.m.singleSelection) {
                    groupListener.val$a.a(chipGroup, ownerGroup.getCheckedChipId());
                }
            }
        }
    }

    /**
     * Returns false without touching the view if the id is already checked. Outside
     * single-selection mode getCheckedId gives -1, so nothing is unchecked first; the previous
     * chip is unchecked with shouldNotify false so the keep-one rule in uncheck can't block it.
     */
    public final boolean check(ChipItem<T> view) {
        int id = view.getId();
        if (this.checkedIds.contains(Integer.valueOf(id))) {
            return false;
        }
        Object obj = this.chipsById.get(Integer.valueOf(getCheckedId()));
        ChipItem<T> checkedChip = (ChipItem) obj;
        if (checkedChip != null) {
            uncheck(checkedChip, false);
        }
        boolean changed = this.checkedIds.add(Integer.valueOf(id));
        if (!view.isChecked()) {
            view.setChecked(true);
        }
        return changed;
    }

    public int getCheckedId() {
        // With single selection the set holds at most one id, so the iterator's first element is
        // the checked one; -1 means none is checked or selection is multiple.
        if (this.singleSelection && !this.checkedIds.isEmpty()) {
            return ((Integer) this.checkedIds.iterator().next()).intValue();
        }
        return -1;
    }

    public final boolean uncheck(ChipItem<T> view, boolean shouldNotify) {
        int id = view.getId();
        if (!this.checkedIds.contains(Integer.valueOf(id))) {
            return false;
        }
        // When shouldNotify is true and this is the only checked id, the chip is set back to
        // checked and nothing is removed, so the last selection can't be cleared this way.
        if (shouldNotify && this.checkedIds.size() == 1 && this.checkedIds.contains(Integer.valueOf(id))) {
            view.setChecked(true);
            return false;
        }
        boolean changed = this.checkedIds.remove(Integer.valueOf(id));
        if (view.isChecked()) {
            view.setChecked(false);
        }
        return changed;
    }
}
