/*
 * Applies a popup fragment result to its host. It reads a name and a value from the bundle and
 * sets the value on the first item in the host's list with that name. When the name is "edit", it
 * also starts editing on the host's target.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import cn.dortaza.mpp.model.PopupItem;

import java.util.Iterator;
import java.util.List;

public final class PopupResultListener implements FragmentResultListener {
    public final PopupMenuHost owner;

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        PopupMenuHost fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(requestKey, "s");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        String name = bundle.getString("name");
        String value = bundle.getString("value");
        Iterator iterator = ((List) fragment.items.getValue()).iterator();
        Object found;
        // Linear search that stops at the first match; when nothing matches, found stays null and
        // the value is dropped.
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!Intrinsics.areEqual(((PopupItem) found).name, name));
        PopupItem popupItem = (PopupItem) found;
        if (popupItem != null) {
            popupItem.value = value;
        }
        // This check runs even when no item matched.
        if (Intrinsics.areEqual(name, "edit")) {
            fragment.target.startEditing();
        }
    }

    public PopupResultListener(PopupMenuHost owner) {
        this.owner = owner;
    }
}
