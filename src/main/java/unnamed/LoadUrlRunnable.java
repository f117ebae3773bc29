package unnamed;

/** Tries again to load url in the child page pageKey once it exists. */
public final class LoadUrlRunnable implements Runnable {
    public final RootTabFragment fragment;
    public final String pageKey;
    public final String url;

    public LoadUrlRunnable(RootTabFragment fragment, String pageKey, String url) {
        this.fragment = fragment;
        this.pageKey = pageKey;
        this.url = url;
    }

    @Override
    public void run() {
        // Only while the page is there; the child may still be on its way.
        if (fragment.isViewAttached()) {
            fragment.loadUrlInChild(pageKey, url);
        }
    }
}
