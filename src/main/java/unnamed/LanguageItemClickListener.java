package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.button.MaterialButton;

import cn.dortaza.android.R;

import java.util.List;

/**
 * A language picked in the list becomes the page's OCR language; the button shows its name and
 * the image is recognised again in that language.
 */
public final class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    public final CropFragment fragment;
    public final List<String> names;
    public final ListPopup popup;

    public LanguageItemClickListener(CropFragment fragment, List<String> names, ListPopup popup) {
        this.fragment = fragment;
        this.names = names;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.dismiss();
        fragment.languageIndex = position;
        fragment.currentOcrLanguage = fragment.getUserLanguages().get(position);
        ((MaterialButton) fragment.findCachedView(R.id.language_select)).setText(names.get(position));
        fragment.compressAndLoad();
    }
}
