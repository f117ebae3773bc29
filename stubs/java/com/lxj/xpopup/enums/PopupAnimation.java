// Stands in for XPopup's PopupAnimation (com.lxj.xpopup, not served): how a popup enters and leaves.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter,
    TranslateFromTop,
    TranslateFromBottom,
    TranslateFromLeft,
    TranslateFromRight,
    NoAnimation
}
