package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.main.MainActivity;
import cn.dortaza.mpp.model.OptValue;
import cn.dortaza.mpp.model.PopupItem;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class NavSaveClickListener implements View.OnClickListener {
    public final AddWebNavFragment fragment;

    public NavSaveClickListener(AddWebNavFragment addWebNavFragment) {
        this.fragment = addWebNavFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        List<OptValue> list;
        Object obj;
        AddWebNavFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String name = String.valueOf(((AppCompatEditText) fragment._$_findCachedViewById(R.id.tv_title)).getText());
        String value = String.valueOf(((AppCompatEditText) fragment._$_findCachedViewById(R.id.tv_url)).getText());
        PopupConfigStore store = fragment.getPopupConfigStore();
        String editId = (String) fragment.idArg.getValue();
        Objects.requireNonNull(store);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        if (!(value.startsWith("http://") || value.startsWith("https://"))) {
            value = "https://" + value;
        }
        List<PopupItem> popupItems = store.getPopupItems();
        Iterator<PopupItem> it = popupItems.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(((PopupItem) obj).title, "导航")) {
                break;
            }
        }
        PopupItem popupItem = (PopupItem) obj;
        OptValue optValue = null;
        // With no matching popup item the list stays null, so a new entry is built but attached
        // nowhere, and the unchanged items are still saved.
        if (popupItem != null) {
            list = popupItem.optValueList;
        } else {
            list = null;
        }
        if (list != null) {
            Iterator<OptValue> it2 = list.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                OptValue next = it2.next();
                if (Intrinsics.areEqual(next.id, editId)) {
                    optValue = next;
                    break;
                }
            }
        }
        // A null id argument, or one that matches no entry, creates a new entry with a fresh id
        // from store.nextId().
        if (editId == null || optValue == null) {
            OptValue optValue2 = new OptValue();
            optValue2.id = store.nextId();
            optValue2.icon = "https://cdn.example/app/public_1.svg";
            optValue2.name = name;
            optValue2.value = value;
            optValue2.isUserAdd = true;
            // An empty list gives index -1, and add throws IndexOutOfBoundsException.
            if (list != null) {
                // new entries go in front of the last entry
                list.add(list.size() - 1, optValue2);
            }
        } else {
            // Editing rewrites the found entry in place, so the saved popupItems already hold the
            // change.
            optValue.id = editId;
            optValue.icon = "https://cdn.example/app/public_1.svg";
            optValue.name = name;
            optValue.value = value;
            optValue.isUserAdd = true;
        }
        store.savePopupItems(popupItems);
        MainActivity mainActivity = fragment.getMainActivity();
        if (mainActivity != null) {
            WebNavFragment.refreshAll();
        }
        fragment.showToast("操作成功");
        // The back stack is popped only when the fragment still has a host activity.
        FragmentActivity hostActivity = fragment.getMainActivity();
        if (hostActivity != null) {
            FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.popBackStack();
            }
        }
    }
}
