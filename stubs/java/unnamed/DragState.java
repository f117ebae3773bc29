// Stands in for XPopup's SmartDragLayout state (com.lxj.xpopup, not served).
package unnamed;

public enum DragState {
    Open, Opening, Close, Closing
}
