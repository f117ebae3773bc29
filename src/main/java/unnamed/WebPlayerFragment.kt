/*
 * Shows the paragraphs from the page arguments and plays them as speech. initViews parses them,
 * builds a Document with one Line per paragraph and hands it to the presenter, whose failures come
 * back as playAudio with an empty path. The single MediaPlayer in player is shared by playAudio,
 * togglePlay and releasePlayer, and a new player is made only after the old one is released.
 */
package unnamed

import android.media.MediaPlayer
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import cn.dortaza.android.R
import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.Line
import org.json.JSONArray
import org.json.JSONObject

/**
 * Page "WebPlayer": reads a web page aloud. The "content" argument holds the page's paragraphs
 * as the reader script sent them (a JSON array of texts, or of objects with a "text"); they are
 * shown, turned into the lines of a document, and the speech of that document is played.
 */
class WebPlayerFragment : BaseFragment() {

    val presenter: WebPlayerPresenter by lazy { WebPlayerPresenter(this, appComponent) }

    private var player: MediaPlayer? = null

    override fun getLayoutId(): Int = R.layout.fragment_web_player

    override fun getPageName(): String = "WebPlayer"

    override fun initViews() {
        val view = requireView()
        val paragraphs = parseParagraphs(getStringParam("content"))
        view.findViewById<TextView>(R.id.tv_player_text).text = paragraphs.joinToString("\n\n")
        view.findViewById<ImageView>(R.id.iv_player_play).setOnClickListener { togglePlay() }
        // With nothing to read, no fetch starts: the spinner is hidden, and the play button does
        // nothing because player stays null.
        if (paragraphs.isEmpty()) {
            view.findViewById<ProgressBar>(R.id.pb_player_loading).visible(false)
            return
        }
        val document = Document()
        // The id carries the current time, so each opening makes a fresh document, and each line
        // id extends it, as in web<millis>_0, web<millis>_1.
        document.id = "web" + System.currentTimeMillis()
        document.title = getStringParam("title") ?: ""
        document.lines = paragraphs.mapIndexed { index, text ->
            Line().apply {
                id = document.id + "_" + index
                words = text
                // The language is chosen per paragraph, so a page mixing Chinese and English
                // paragraphs gets both.
                lang = languageOf(text)
                sort = index.toDouble()
            }
        }.toMutableList()
        presenter.load(document, getStringParam("voice") ?: "", getStringParam("effect") ?: "")
    }

    /** Plays the audio file at path ("" when it could not be made). */
    fun playAudio(path: String) {
        // The result may arrive after the view is gone, and then nothing is shown or played.
        val view = view ?: return
        view.findViewById<ProgressBar>(R.id.pb_player_loading).visible(false)
        if (path.isEmpty()) {
            Toast.makeText(requireContext(), "朗读失败", Toast.LENGTH_SHORT).show()
            return
        }
        // The old player is freed first, so a second result never leaves two players alive.
        releasePlayer()
        try {
            // player is set before setDataSource, so if any later step throws, the catch can
            // release this half-prepared player. prepare blocks until the file is ready.
            MediaPlayer().also { player = it }.apply {
                setDataSource(path)
                setOnCompletionListener { showPlaying(false) }
                prepare()
                start()
            }
            showPlaying(true)
        } catch (e: Exception) {
            e.printStackTrace()
            releasePlayer()
            Toast.makeText(requireContext(), "朗读失败", Toast.LENGTH_SHORT).show()
        }
    }

    private fun togglePlay() {
        val player = player ?: return
        if (player.isPlaying) player.pause() else player.start()
        showPlaying(player.isPlaying)
    }

    private fun showPlaying(playing: Boolean) {
        view?.findViewById<ImageView>(R.id.iv_player_play)?.isSelected = playing
    }

    private fun releasePlayer() {
        player?.release()
        player = null
    }

    override fun onDestroyView() {
        releasePlayer()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancelling the presenter's scope stops a fetch that is still running once the fragment
        // is gone.
        presenter.cancel()
        super.onDestroy()
    }

    companion object {
        /** The paragraph texts in content, blank ones left out. */
        @JvmStatic
        fun parseParagraphs(content: String?): List<String> {
            if (content.isNullOrBlank()) return emptyList()
            val texts = mutableListOf<String>()
            try {
                val array = JSONArray(content)
                for (i in 0 until array.length()) {
                    // For example, ["a", " ", {"words":"b"}] yields [a, b]. An object uses text,
                    // else words, else content, else an empty string, which is then dropped as
                    // blank.
                    val item = array.get(i)
                    val text = if (item is JSONObject) {
                        item.optString("text", item.optString("words", item.optString("content")))
                    } else {
                        item.toString()
                    }
                    if (text.isNotBlank()) texts.add(text.trim())
                }
            } catch (e: Exception) {
                // Text that is not a JSON array, such as "one\n\n two", lands here and is split by
                // lines into [one, two].
                content.split("\n").map { it.trim() }.filter { it.isNotEmpty() }.forEach { texts.add(it) }
            }
            return texts
        }

        /** "zh" for text with Chinese characters, else "en". */
        @JvmStatic
        fun languageOf(text: String): String =
            if (text.any { it in '\u4e00'..'\u9fff' }) "zh" else "en"
    }
}
