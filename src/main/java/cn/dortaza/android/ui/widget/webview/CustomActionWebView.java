package cn.dortaza.android.ui.widget.webview;

/**
 * The actions the selection menus of the app's web views report to their listeners.
 */
public final class CustomActionWebView {

    private CustomActionWebView() {
    }

    public enum SelectionType {
        /** Show the selected line against its source. */
        COMPARE,
        /** Edit the selected line. */
        EDIT,
        /** Translate the selected text. */
        TRANSLATE
    }

    /** The same actions under the name the selection callbacks use. */
    public static final class ActionType {
        public static final SelectionType COMPARE = SelectionType.COMPARE;
        public static final SelectionType EDIT = SelectionType.EDIT;
        public static final SelectionType TRANSLATE = SelectionType.TRANSLATE;

        private ActionType() {
        }
    }
}
