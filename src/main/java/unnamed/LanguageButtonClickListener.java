package unnamed;

import android.view.View;

/** The language button opens the list of OCR languages. */
public final class LanguageButtonClickListener implements View.OnClickListener {
    public final ListPopup popup;

    public LanguageButtonClickListener(ListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.show();
    }
}
