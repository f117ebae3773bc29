// Stands in for XPopup's PopupStatus (com.lxj.xpopup, not served).
package unnamed;

public enum PopupStatus {
    Show, Showing, Dismiss, Dismissing
}
