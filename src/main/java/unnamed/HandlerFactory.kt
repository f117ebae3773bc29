/*
 * Builds android Handler objects for a Looper, asynchronous when asked, using reflection to reach
 * the async factory or constructor; object initialization also tries once to wrap an async
 * main-looper Handler in a MainHandler.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // runCatching turns any exception from building this wrapper into null, so it cannot fail
        // initialization of the object.
        val mainDispatcher: MainDispatcher? =
            runCatching { MainHandler(getHandler(Looper.getMainLooper(), true), null, false) }
                .getOrNull()
    }

    /**
     * 创建异步、同步 Handler。
     * @param looper 要监听的消息队列。
     * @param isAsync 是否是异步 Handler。
     * @return 返回构造好的 Handler。
     */
    @JvmStatic
    fun getHandler(looper: Looper, isAsync: Boolean) =
        if (isAsync) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // Android 9.0 起可直接使用 Handler.createAsync()。
                Handler::class.java.getDeclaredMethod(
                    "createAsync", Looper::class.java
                ).invoke(null, looper) as Handler
            } else {
                // 旧版本通过反射调用带 async 参数的构造函数，找不到时退回普通 Handler。
                (try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                } catch (e: NoSuchMethodException) {
                    // A null constructor skips newInstance through ?. so the Elvis falls back to a
                    // plain synchronous Handler.
                    null
                })?.newInstance(looper, null, true) ?: Handler(looper)
            }
        }
        else
            Handler(looper)
}
