package unnamed;

import cn.dortaza.android.ui.widget.webview.CustomActionWebView;

/**
 * Listener of TranslateActionWebView's selection menu. The pages implement it under different
 * method names; the view calls onAction and onSearch, which hand on to all of them, and the
 * names a page doesn't implement do nothing.
 */
public interface SelectionListener {

    /** type, then the parent line id, line id, same-array JSON and selected text. */
    default void onAction(CustomActionWebView.SelectionType type, String parentLineId, String lineId, String sameArray, String selection) {
        onActionClick(type, parentLineId, lineId, sameArray, selection);
        onSelectionClick(type, parentLineId, lineId, sameArray, selection);
        onSelectionAction(type, parentLineId, lineId, sameArray, selection);
    }

    /** "搜一搜": the selected text and the sentence around it. */
    default void onSearch(String selectedText, String sentence) {
        onSearchClick(selectedText, sentence);
        onSearchText(selectedText, sentence);
    }

    /** The selection changed to selectedText. */
    default void onSelection(String selectedText, String sentence) {
        onSelectionChanged(selectedText, sentence);
        onSearchSelectedText(selectedText, sentence);
        onTextSelected(selectedText, sentence);
    }

    default void onActionClick(CustomActionWebView.SelectionType type, String a, String b, String c, String d) {
    }

    default void onSelectionClick(CustomActionWebView.SelectionType type, String a, String b, String c, String d) {
    }

    default void onSelectionAction(CustomActionWebView.SelectionType type, String a, String b, String c, String d) {
    }

    default void onSearchClick(String selectedText, String sentence) {
    }

    default void onSearchText(String selectedText, String sentence) {
    }

    default void onSelectionChanged(String selectedText, String sentence) {
    }

    default void onSearchSelectedText(String selectedText, String sentence) {
    }

    default void onTextSelected(String selectedText, String sentence) {
    }
}
