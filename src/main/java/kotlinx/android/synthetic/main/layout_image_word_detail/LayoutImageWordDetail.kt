/*
 * Typed access from a Fragment to the web view, prefix field, remove button and tag flexbox of
 * layout_image_word_detail. Each read searches requireView() afresh, so it throws while the
 * fragment has no view or when the id is absent.
 */
package kotlinx.android.synthetic.main.layout_image_word_detail

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import cn.dortaza.android.R
import cn.dortaza.android.ui.widget.webview.BaseEditorWebView
import com.google.android.flexbox.FlexboxLayout

// The views of layout layout_image_word_detail, found by id in the fragment's view.

private fun <T : View> Fragment.viewById(id: Int): T = requireView().findViewById<T>(id)!!

val Fragment.web_view: BaseEditorWebView get() = viewById(R.id.web_view)
val Fragment.txt_prefix: EditText get() = viewById(R.id.txt_prefix)
val Fragment.action_remove: ImageView get() = viewById(R.id.action_remove)
val Fragment.word_tags: FlexboxLayout get() = viewById(R.id.word_tags)
