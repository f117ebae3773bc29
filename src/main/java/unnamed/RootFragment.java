package unnamed;

/** A page shown by the main navigator; a root page heads its own stack of pages. */
public interface RootFragment extends BackHandlerFragment {
    boolean isRootPage();

    String getPageKey();

    /** True while the page is added and not hidden. */
    boolean isShowing();

    /** Height of the bottom bar the page should leave free, in pixels. */
    default void setBottomHeight(int height) {
    }
}
