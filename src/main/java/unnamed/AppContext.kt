package unnamed

/** The container App builds (App.container); the platform bridge gets it back. */
class AppContext(val manager: AppDataSource, Service: OsUtils) : AppComponent(manager.context, Service) {

    override val userDataDao: UserDataDao get() = manager.repository

    override fun localStore(): ReaderRepository = manager.local

    override val database: LocalDao get() = manager.database

    init {
        Service.setAppContext(this)
    }
}
