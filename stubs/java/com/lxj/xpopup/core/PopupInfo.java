// Stands in for XPopup's PopupInfo (com.lxj.xpopup, not served): the options of one popup.
package com.lxj.xpopup.core;

public class PopupInfo {
    /** Closes the popup when the outside is touched. */
    public Boolean dismissOnTouchOutside = Boolean.TRUE;
    /** Closes the popup on back. */
    public Boolean b = Boolean.TRUE;
    /** Keeps the popup's view after dismiss, so it can be shown again. */
    public Boolean j = Boolean.FALSE;
    /** Closes the popup after an item was chosen. */
    public Boolean autoDismiss = Boolean.TRUE;
    /** Loading popups: whether the progress is drawn. */
    public Boolean enabled = Boolean.TRUE;
    /** Draws the dimmed shadow behind the popup. */
    public Boolean hasShadow = Boolean.TRUE;
    /** How the popup enters and leaves; null picks the popup type's default. */
    public com.lxj.xpopup.enums.PopupAnimation animation;
}
