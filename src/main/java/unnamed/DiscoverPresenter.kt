package unnamed

/** The presenter of the Discover page; its menu items would come from itemPresenterLazy. */
class DiscoverPresenter(view: SettingsProvider, appContext: AppComponent) : BasePresenter(view, appContext) {
    /** Discover has no page menu, so there is no item presenter. */
    val itemPresenterLazy: Lazy<ItemPresenter?> = kotlin.lazyOf(null)
}
