/*
 * Application that lazily builds one shared database helper, a local server on the first bindable
 * port, a bridge, a manager and the AppContext container, then starts the server and image loader
 * in onCreate. The lazy properties depend on each other: the server needs database and container,
 * and container needs manager and repository, which both need database. Starting the server in
 * onCreate therefore builds the whole graph on first access.
 */
package cn.dortaza.android

import android.app.Application
import android.content.Context
import com.tencent.wcdb.database.SQLiteDatabase
import java.net.ServerSocket
import androidx.appcompat.app.AppCompatDelegate
import unnamed.AppBridgeImpl
import unnamed.AppContext
import unnamed.AppContextProvider
import unnamed.AppManager
import unnamed.ImageLoaderRegistry
import unnamed.LocalDatabaseHelper
import unnamed.LocalServer
import unnamed.ManagerConfig

class App : Application(), AppContextProvider {

    external fun getToken(context: Context): String

    /**
     * Opens and closes the file once so it exists on disk before LocalDatabaseHelper opens it by
     * the same name; mkdirs makes sure the databases directory is there first.
     */
    private val database by lazy {
        getDatabasePath("jm003.db").let { file ->
            file.parentFile.mkdirs()
            // 0x10000000: create the database file if it does not exist yet
            SQLiteDatabase.openDatabase(file.path, null, null, null, SQLiteDatabase.CREATE_IF_NECESSARY, null, 0).close()
        }
        LocalDatabaseHelper(applicationContext, "jm003.db", 10260)
    }

    private val server by lazy {
        // first port from 8081 upwards that can be bound
        var port = 8081
        // Each port is probed by binding a ServerSocket and closing it at once. If no port binds,
        // port keeps its start value of 8081.
        for (p in 8081 until 65537) {
            try {
                ServerSocket(p).close()
                port = p
                break
            } catch (ignore: Throwable) {
            }
        }
        LocalServer(null, port, container).also { it.database = database }
    }

    private val repository by lazy { AppBridgeImpl(this, database) }

    /** The platform bridge (AppBridgeImpl). */
    @JvmName("getBridge")
    fun getRepository(): AppBridgeImpl = repository

    private val manager by lazy {
       AppManager(database = database,
            service = repository,
            config = ManagerConfig(context = this))
    }

    val container by lazy { AppContext(manager = manager.provideContext(), Service = repository) }

    override fun getAppContext(): AppContext {
        return container
    }

    override fun onCreate() {
        super.onCreate()
        // Touching server here builds the lazy chain database, repository, manager, container and
        // server, in that order of need.
        server.start(5000, true)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // The registry gets its application and flags before initialize is called.
        ImageLoaderRegistry.setApplication(this)
        ImageLoaderRegistry.isDebug = true
        ImageLoaderRegistry.isTestBuild = false
        ImageLoaderRegistry.isOffline = false
        ImageLoaderRegistry.setRecycleEnabled(false)
        ImageLoaderRegistry.initialize()
    }
}
