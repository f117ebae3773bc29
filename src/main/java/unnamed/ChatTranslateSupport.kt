package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.serialization.json.Json

/** The app's JSON settings, for pages that decode what their web page sends. */
val jsonSerializer: Json get() = json()

/** Runs block on the main thread. */
fun Context.runOnUiThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}

/** dp to pixels on this context's screen. */
fun Context.dip(value: Float): Float = value * resources.displayMetrics.density

/** The address of one of the app's web pages (assets, or the dev server in debug). */
fun getLogPage(presenter: BasePresenter, pageName: String): String =
    BasePresenter.getPageUrl(presenter, pageName, null, 2, null)

/** Adds the player bar to its parent layout. */
fun WordPlayerComponent.init() = inflateAndAttach()

/** Makes lineId the current line of the line scheduler: the next tick goes on from there. */
fun WordPlayerComponent.highlightLine(lineId: String) {
    val service = playTaskService ?: return
    val index = service.lines?.indexOfFirst { it.id == lineId || it.parentId == lineId } ?: -1
    if (index >= 0) service.playIndex = index
}

/** The box of each line of the shown document ("x,y,..."), by line id. */
fun OcrImageView.getPointList(): Map<String, String> {
    val lines = (this as? PlayerFragment)?.document?.lines ?: return emptyMap()
    return lines.filter { it.id != null && it.points != null }.associate { it.id to it.points }
}
