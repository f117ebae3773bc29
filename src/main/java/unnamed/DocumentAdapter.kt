/*
 * Binds the user's documents to list rows. Each row shows a title, an info line of kind and time,
 * and a thumbnail loaded by Glide. Each row's click goes to a SharedElementClickListener built
 * from the holder, the document and this adapter.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.dortaza.android.R
import cn.dortaza.mpp.model.Document
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The user's documents: image, title, kind and time; a tap hands the document to onItemClick. */
class DocumentAdapter(
    @JvmField val onItemClick: (Document, View?) -> Unit
) : RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder>() {

    /**
     * Replaced as a whole by submit and never changed in place.
     */
    private var documents: List<Document> = emptyList()

    class DocumentViewHolder(view: View) : RecyclerView.ViewHolder(view), ItemBinding {
        // The `!!` fails at construction if the row layout lacks any of these views.
        val imageView: ImageView = view.findViewById<ImageView>(R.id.document_image)!!
        val titleView: TextView = view.findViewById<TextView>(R.id.document_title)!!
        val infoView: TextView = view.findViewById<TextView>(R.id.document_info)!!

        override fun getContainerView(): View = itemView
    }

    /** Shows a copy of list. */
    fun submit(list: List<Document>) {
        // The copy keeps later changes to the caller's list out of the shown rows until submit is
        // called again.
        documents = list.toList()
        // Rebinds every row, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = documents.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder =
        DocumentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_document, parent, false))

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val document = documents[position]
        // A blank title falls back to the line text, and a missing one to empty text.
        holder.titleView.text = document.title?.takeIf { it.isNotBlank() } ?: document.lineText ?: ""
        val kind = when (document.type) {
            0 -> "图片"
            1 -> "网页"
            2 -> "笔记"
            3 -> "视频"
            else -> "文档"
        }
        // modifyTime is in seconds, so it is turned into milliseconds. A time of 0 or less gives
        // no time, and the info line then shows only the kind.
        val time = if (document.modifyTime > 0) DATE.format(Date(document.modifyTime * 1000)) else ""
        holder.infoView.text = listOf(kind, time).filter { it.isNotEmpty() }.joinToString("  ")
        // image may hold several entries split by commas, and only the first is shown. For
        // example, "a.jpg,b.jpg" loads a.jpg. A blank first entry counts as no image.
        val image = document.image?.split(',')?.firstOrNull()?.takeIf { it.isNotBlank() }
        if (image == null) {
            // Clearing cancels any load still pending for a reused row, so it cannot later replace
            // the placeholder.
            Glide.with(holder.itemView).clear(holder.imageView)
            holder.imageView.setImageResource(R.drawable.table_render_bookmark_ic)
        } else {
            Glide.with(holder.itemView).load(image).error(R.drawable.table_render_bookmark_ic).into(holder.imageView)
        }
        // A new listener is set on each bind, so a reused row never keeps an older document.
        holder.itemView.setOnClickListener(SharedElementClickListener(holder, document, this))
    }

    companion object {
        /**
         * One formatter is shared by all rows. It uses the device's default locale.
         */
        private val DATE = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    }
}
