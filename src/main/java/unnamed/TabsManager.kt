package unnamed

/** The open roots (RootCountItem rows), as the player component counts them for its tab button. */
class TabsManager(private val appContext: AppComponent) {
    fun getAllTabs(): List<RootCount> = RootCountRepository(RootCountDao(appContext.database)).getAll()
}
