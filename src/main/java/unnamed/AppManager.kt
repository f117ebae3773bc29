package unnamed

/**
 * Builds the data layer: the local store over the database, the remote API client and the
 * repository that joins them.
 */
class AppManager(
    val database: LocalDatabaseHelper,
    val service: OsUtils,
    val config: ManagerConfig
) {
    fun provideContext(): DataContext = DataContext(this)

    /** The data layer objects, each made on first use. */
    class DataContext(val manager: AppManager) : AppDataSource {
        override val context: android.content.Context get() = manager.config.context
        override val database: LocalDao get() = manager.database
        override val local: LocalStorageRepository by lazy { LocalStorageRepository(manager.database, manager.service) }
        val remote: CommonRemoteDataSource by lazy {
            CommonRemoteDataSource(manager.database, manager.config, manager.service)
        }
        val memory: MemoryDataSource by lazy { MemoryDataSource() }
        override val repository: RepositoryImpl by lazy { RepositoryImpl(local, remote, memory, manager.service) }
    }
}
