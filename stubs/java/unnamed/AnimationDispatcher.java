// Stands in for XPopup's PopupAnimation as its animators see it (com.lxj.xpopup, not served): the
// kind of animation, told apart by ordinal (see AnimationType).
package unnamed;

public interface AnimationDispatcher {
    int ordinal();
}
