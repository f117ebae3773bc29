package unnamed

import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import cn.dortaza.android.R
import cn.dortaza.mpp.model.DebugConfig
import cn.dortaza.mpp.model.DebugPage
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Page "Debug": edits the API base URL, the image and upload hosts, and which web pages load from
 * the dev server instead of the app's own copy. Saved as a DebugConfig in debug_config.txt, which
 * BasePresenter.exportPage, the base URL and the image and upload hosts read on each use.
 */
class DebugFragment : BaseFragment3() {

    companion object {
        /** The web pages the app loads, each of which can come from the dev server. */
        val PAGE_NAMES = listOf("searchDoc", "news", "document", "word", "wordPlayer", "docWord", "jvideo", "searchNews", "login")
    }

    private val format = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    private val pageBoxes = mutableMapOf<String, CheckBox>()

    override fun getLayoutId(): Int = R.layout.fragment_debug

    override fun getPageName(): String = "Debug"

    override fun getPageKeyPrefix(): String = "Debug"

    /** The stored config, or a default one when the stored text doesn't parse. */
    fun readConfig(): DebugConfig =
        runCatching { format.decodeFromString<DebugConfig>(repository.readDebugConfig()) }
            .getOrElse { DebugConfig() }

    override fun bindViews() {
        val root = view ?: return
        val config = readConfig()
        root.findViewById<EditText>(R.id.debug_url)?.setText(config.url)
        root.findViewById<EditText>(R.id.debug_image_url)?.setText(config.imageUrl)
        root.findViewById<EditText>(R.id.debug_upload_url)?.setText(config.uploadUrl)
        root.findViewById<CheckBox>(R.id.debug_news)?.isChecked = config.debugNews
        val pages = root.findViewById<LinearLayout>(R.id.debug_pages) ?: return
        pages.removeAllViews()
        pageBoxes.clear()
        // Pages named in the config come first, then the known ones it doesn't name.
        val names = (config.debugPageList.map { it.pageName } + PAGE_NAMES).filter { it.isNotBlank() }.distinct()
        for (name in names) {
            val box = CheckBox(requireContext())
            box.text = name
            box.isChecked = config.debugPageList.any { it.pageName == name && it.debug }
            pages.addView(box)
            pageBoxes[name] = box
        }
        root.findViewById<ImageView>(R.id.debug_back)?.setOnClickListener { getMainActivity()?.onBackPressed() }
        root.findViewById<Button>(R.id.debug_save)?.setOnClickListener { save() }
    }

    /** Writes what the page shows to debug_config.txt. */
    fun save() {
        val root = view ?: return
        val config = DebugConfig()
        config.url = root.findViewById<EditText>(R.id.debug_url)?.text?.toString()?.trim().orEmpty().ifEmpty { config.url }
        config.imageUrl = root.findViewById<EditText>(R.id.debug_image_url)?.text?.toString()?.trim().orEmpty().ifEmpty { config.imageUrl }
        config.uploadUrl = root.findViewById<EditText>(R.id.debug_upload_url)?.text?.toString()?.trim().orEmpty().ifEmpty { config.uploadUrl }
        config.debugNews = root.findViewById<CheckBox>(R.id.debug_news)?.isChecked ?: false
        config.debugPageList = pageBoxes.map { (name, box) ->
            DebugPage(box.isChecked).apply { pageName = name }
        }
        repository.saveDebugConfig(format.encodeToString(config))
        showError("已保存")
    }
}
