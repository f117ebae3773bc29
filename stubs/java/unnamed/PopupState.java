// Stands in for XPopup's popup lifecycle state (com.lxj.xpopup, not served).
package unnamed;

public enum PopupState {
    Show, Showing, Dismiss, Dismissing
}
