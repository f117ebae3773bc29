package unnamed

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.dortaza.android.App
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Base of the app's activities: onCreate sets up the window, shows getLayoutId() and then calls
 * initData. Also hands out the app's repositories and a background executor.
 */
abstract class BaseActivity : AppCompatActivity() {

    companion object {
        /** Shared by all activities; start-up work and shares run here. */
        @JvmStatic
        val backgroundExecutor: ExecutorService by lazy { Executors.newCachedThreadPool() }
    }

    private val mainRepository by lazy { MainRepository(application as App) }

    abstract fun getLayoutId(): Int

    open fun initWindow(savedInstanceState: Bundle?) {}

    abstract fun initData(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindow(savedInstanceState)
        setContentView(getLayoutId())
        initData(savedInstanceState)
    }

    fun getAppContext(): Context = applicationContext

    fun getRepository(): MainRepository = mainRepository

    /** The Android helper the shared code calls back (JSON, files, current activity). */
    fun getAppHelper(): AppBridgeImpl = mainRepository.helper

    fun runInBackground(task: Runnable) {
        backgroundExecutor.execute(task)
    }
}
