// Stands in for XPopupUtils' shared state (com.lxj.xpopup, not served): the last keyboard height.
package unnamed;

public final class PopupUtils {
    public static int keyboardHeight;
}
