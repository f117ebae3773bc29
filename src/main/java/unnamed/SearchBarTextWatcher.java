/*
 * Text watcher that keeps the search bar's hint visible only while its text is empty, refreshes
 * the bar's state on each change and reports the final query to an optional listener.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.dortaza.android.ui.widget.SearchBarLayout;

public class SearchBarTextWatcher implements TextWatcher {
    public final SearchBarLayout searchBar;

    public SearchBarTextWatcher(SearchBarLayout searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (s.length() <= 0) {
            searchBar.editText.setHint(searchBar.hintText);
        } else {
            searchBar.editText.setHint("");
        }

        searchBar.updateState();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null listener means no notification; otherwise it receives the whole edited text as a
        // String after each change.
        SearchBarLayout.OnQueryChangeListener listener = searchBar.queryChangeListener;
        if (listener != null) {
            listener.onQueryChange(s.toString());
        }
    }
}
