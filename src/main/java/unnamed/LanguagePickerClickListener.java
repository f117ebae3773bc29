/*
 * Opens the language picker for a SettingFragment on click. The title string and the local name of
 * each language from the fragment's view model go into a Bundle under "title" and "opts". That
 * Bundle becomes the arguments of a new OptionPickerSheet shown on the parent fragment manager.
 */
package unnamed;

import cn.dortaza.android.R;
import android.os.Bundle;
import android.view.View;

import cn.dortaza.mpp.model.UserLanguage;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LanguagePickerClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public LanguagePickerClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View v) {
        SettingFragment settingFragment = this.fragment;
        int initialIndex = SettingFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(settingFragment, "this$0");
        String string = settingFragment.requireContext().getString(R.string.choose_want_learn_language);
        Intrinsics.checkNotNullExpressionValue(string, "requireContext().getStri\u2026oose_want_learn_language)");
        Iterable languages = settingFragment.getViewModel().getLanguages();
        // Presizes the list to the languages' size, or to 10 when the iterable is not a
        // Collection.
        ArrayList options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(languages, 10));
        for (UserLanguage it : (Iterable<UserLanguage>) languages) {
            // Options keep the view model's order, so position i in "opts" matches position i in
            // getLanguages().
            options.add(it.local);
        }
        Intrinsics.checkNotNullParameter(string, "title");
        Intrinsics.checkNotNullParameter(options, "opts");
        OptionPickerSheet sheet = new OptionPickerSheet();
        Bundle bundle = new Bundle();
        bundle.putString("title", string);
        bundle.putStringArrayList("opts", new ArrayList<>(options));
        sheet.setArguments(bundle);
        sheet.show(settingFragment.getParentFragmentManager(), "BottomSheetDialogFragment");
    }
}
