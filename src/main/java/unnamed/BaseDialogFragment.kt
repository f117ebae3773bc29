/*
 * A base dialog fragment that inflates the layout its subclass names. Once the activity is
 * created, it posts setupViews and then initData to the main looper. Bad responses go to the
 * application repository and throwables go to Logger3. The view cache is emptied whenever the view
 * is destroyed.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dortaza.android.App
import cn.dortaza.android.R
import cn.dortaza.mpp.model.BadResponse

abstract class BaseDialogFragment : AppDialogFragment(), MvpView {
    /**
     * Cached views belong to one inflated layout, so onDestroyView empties the cache through
     * clearViews. An override of clearViews that skips super leaves stale views behind.
     */
    val viewCache = mutableMapOf<Int, View?>()
    companion object {}
    abstract fun setupViews(savedInstanceState: Bundle?)
    abstract fun initData()
    abstract fun getLayoutId(): Int

    open fun clearViews() {
        viewCache.clear()
    }

    /**
     * This is resolved on the first bad response. It needs the fragment to be attached then, and
     * it needs the application context to be an App.
     */
    private val appLazy = lazy {
        (requireContext().applicationContext as App).getRepository()
    }
    private val appBridge get() = appLazy.value

    override fun onBadResponse(badResponse: BadResponse) {
        appBridge.handleBadResponse(badResponse)
    }

    override fun onThrowable(throwable: Throwable) {
        Logger3.log(throwable)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val x = super.onCreateDialog(savedInstanceState)
        return x
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Posting defers both calls until after the work already queued on the main thread, and
        // setupViews always runs before initData.
        Handler(requireContext().mainLooper).post {
            setupViews(savedInstanceState)
            initData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with no parent means the root layout params in the layout file are not
        // resolved against any container.
        val x = LayoutInflater.from(requireContext()).inflate(getLayoutId(), null, false)
        return x
    }

    fun runOnUiThread3(function: () -> Unit) {
        // This throws if the fragment is not attached to an activity.
        activity!!.runOnUiThread { function() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun isCancelable(): Boolean = true

    override fun getTheme(): Int = R.style.AlertDialogCustom

    override fun isMaskEnabled(): Boolean = false

    override fun onComplete() {}
}
