package unnamed

/** The container App builds (App.container); the platform bridge gets it back. */
class AppContext(val manager: AppDataSource, Service: OsUtils) : AppComponent(manager.context, Service) {

    override val userDataDao: UserDataDao get() = manager.repository

    override fun localStore(): ReaderRepository = manager.local

    init {
        Service.setAppContext(this)
    }
}
