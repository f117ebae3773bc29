package unnamed

import android.widget.Button
import cn.dortaza.android.R
import java.io.File

/**
 * Page "term": the terms of use, shown until they are accepted. Accepting writes the file
 * MainActivity.checkTermsAndInit looks for and starts the app; declining or back closes it.
 */
class TermFragment : BaseFragment3(), BackHandler {

    override fun getLayoutId(): Int = R.layout.fragment_term

    override fun getPageKeyPrefix(): String = "term"

    override fun setupListeners() {
        requireView().findViewById<Button>(R.id.btn_term_accept)?.setOnClickListener { accept() }
        requireView().findViewById<Button>(R.id.btn_term_decline)?.setOnClickListener { activity?.finish() }
    }

    /** Writes the acceptance time into the terms file, then runs the main start-up. */
    fun accept() {
        val mainActivity = getMainActivity() ?: return
        val file = File(getDefaultDirectory(mainActivity) + getString(R.string.common_name_term))
        file.parentFile?.mkdirs()
        file.writeText(System.currentTimeMillis().toString())
        mainActivity.initMain()
    }

    override fun onBackPressed(): Boolean {
        activity?.finish()
        return true
    }
}
