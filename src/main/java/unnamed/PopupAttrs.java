/*
 * Holds a fixed two-element array of popup attribute ids.
 */
package unnamed;

public final class PopupAttrs {
    public static final int[] popupAttrIds = {2130969368, 2130970232};
}
