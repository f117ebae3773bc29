/*
 * The four directions a drag can take: up, bottom, left and right.
 */
package unnamed;

public enum DragDirection {
    DragToUp, DragToBottom, DragToLeft, DragToRight
}
