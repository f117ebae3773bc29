package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The base of the pages shown as bottom sheets (program list, tag editor). onCreate applies the
 * theme (getThemeResId) and calls onCreateStyled; once the view exists the hooks run in order:
 * initListeners, onViewCreated(bundle), initData, onViewReady.
 */
abstract class BaseFragment2 : BottomSheetDialogFragment(), MvpView {

    /** The sheet's root view, null before it is created and after it is destroyed. */
    @JvmField
    var mView: View? = null

    /** The same root view, under the name the program list uses. */
    @JvmField
    var rootView: View? = null

    /** The app's container, for the sheets' presenters. */
    val appComponent: AppComponent
        get() = (requireContext().applicationContext as AppContextProvider).getAppContext()

    open fun getThemeResId(): Int = 0

    open fun getLayoutResId(): Int = 0

    open fun getLayoutId(): Int = getLayoutResId()

    open fun getViewModel(): Any? = null

    override fun isActive(): Boolean = isAdded && !isRemoving

    override fun isAttached(): Boolean = mView != null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getThemeResId() != 0) {
            setStyle(STYLE_NORMAL, getThemeResId())
        }
        onCreateStyled(savedInstanceState)
    }

    open fun onCreateStyled(savedInstanceState: Bundle?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = getLayoutId()
        return if (layoutId != 0) inflater.inflate(layoutId, container, false) else null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mView = view
        rootView = view
        initListeners()
        onViewCreated(savedInstanceState)
        initData(savedInstanceState)
        onViewReady()
    }

    open fun initListeners() {}

    open fun onViewCreated(savedInstanceState: Bundle?) {}

    open fun initData(savedInstanceState: Bundle?) {}

    open fun onViewReady() {}

    override fun onDestroyView() {
        super.onDestroyView()
        mView = null
        rootView = null
        clearViewCache()
    }

    open fun clearViewCache() {}

    /** Runs block on the main thread while the sheet's view exists. */
    fun runOnUi(block: Function0<*>) {
        val activity = activity ?: return
        activity.runOnUiThread {
            if (mView != null) {
                block.invoke()
            }
        }
    }

    /** Closes the sheet; allowStateLoss closes it even after the state was saved. */
    fun dismissInternal(allowStateLoss: Boolean, fromOnDismiss: Boolean, fromDismiss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
