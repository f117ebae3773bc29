package unnamed

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** content:// URIs for the app's files, through the app's FileProvider. */
object FileUriProvider {
    const val AUTHORITY = "cn.dortaza.android.fileProvider"

    @JvmStatic
    fun getUri(context: Context, file: File): Uri = FileProvider.getUriForFile(context, AUTHORITY, file)
}
