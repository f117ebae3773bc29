package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * androidx Fragment under the short names the page classes override and call
 * (B1 onCreateView, S1 onViewCreated, y1 onSaveInstanceState, D1 onDestroyView, G1 menu
 * visibility, C1 onDestroy, K1 onResume, O1 onStart). Each lifecycle call is handed on.
 */
abstract class m10 : Fragment() {

    /** Set by the overrides that do not call super, as Fragment's own "called" flag. */
    @JvmField
    var I = false

    open fun B1(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    open fun S1(view: View, savedInstanceState: Bundle?) {}

    open fun y1(outState: Bundle?) {}

    open fun D1() {}

    open fun G1(visible: Boolean) {}

    open fun C1() {}

    open fun K1() {}

    open fun O1() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        B1(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        S1(view, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        y1(outState)
    }

    override fun onStart() {
        super.onStart()
        O1()
    }

    override fun onResume() {
        super.onResume()
        K1()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        D1()
    }

    override fun onDestroy() {
        super.onDestroy()
        C1()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        G1(menuVisible)
    }

    /** onRequestPermissionsResult under its short name. */
    open fun N1(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {}

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        N1(requestCode, permissions, grantResults)
    }
}
