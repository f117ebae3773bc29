@file:JvmName("CommonUtilsKt")
@file:JvmMultifileClass

package unnamed

import android.content.Context
import android.content.Intent
import java.io.File

/** Shares an image file (a screenshot) through the system chooser, with its title as text. */
fun shareContent(context: Context, content: ShareContent) {
    val path = content.path ?: return
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "image/*"
    intent.putExtra(Intent.EXTRA_STREAM, FileUriProvider.getUri(context, File(path)))
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    content.title?.let { intent.putExtra(Intent.EXTRA_TEXT, it) }
    context.startActivity(Intent.createChooser(intent, content.title))
}
