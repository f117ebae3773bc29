package unnamed;

/** A screen hosted by the main activity, that can be the root of its own stack. */
public interface PageHost extends Screen, RootFragment, NavigableFragment, MvpView {
    boolean isActive();

    boolean isRootPage();

    boolean isStandalone();
}
