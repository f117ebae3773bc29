/*
 * Supplies the application's shared container when a lazy value is first read. The cast fails if
 * the application class is not App.
 */
package cn.dortaza.android.ui.popup

import android.content.Context
import cn.dortaza.android.App
import unnamed.AppContext

class AppContextInitializer(private val context: Context) : (() -> AppContext) {

    override fun invoke(): AppContext {
        return (context.applicationContext as App).container
    }
}
