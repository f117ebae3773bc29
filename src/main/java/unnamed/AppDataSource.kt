package unnamed

import android.content.Context

/** What the container needs of the data layer (AppManager.DataContext). */
interface AppDataSource {
    val context: Context
    val repository: UserDataDao
    val local: ReaderRepository
    val database: LocalDao
}
