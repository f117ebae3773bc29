/*
 * Binds each subject of items.list to an item_subject row whose four views the holder finds once;
 * every bind resets the texts, the visibilities and the click listener, since holders are reused.
 * Items.bind only swaps the list reference and notifies no observer, so the rows change only when
 * the adapter is told separately.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.dortaza.android.R
import cn.dortaza.mpp.model.SubjectClass
import com.bumptech.glide.Glide

/** The news rows of a subject list: title, translation, words known/unknown and the image. */
class SubjectAdapter(
    private val host: Context,
    private val lang: String,
    private val onItemClick: (SubjectClass, View) -> Unit
) : RecyclerView.Adapter<SubjectAdapter.SubjectViewHolder>() {

    /** The rows shown: a list owned by the presenter, read as it is. */
    class Items {
        var list: List<SubjectClass> = emptyList()
            private set

        fun bind(list: List<SubjectClass>) {
            this.list = list
        }
    }

    val items = Items()

    class SubjectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The !! makes a layout that lacks one of these ids fail when the holder is created rather
        // than at bind.
        val titleView: TextView = view.findViewById<TextView>(R.id.subject_title)!!
        val translationView: TextView = view.findViewById<TextView>(R.id.subject_translation)!!
        val infoView: TextView = view.findViewById<TextView>(R.id.subject_info)!!
        val imageView: ImageView = view.findViewById<ImageView>(R.id.subject_image)!!
    }

    override fun getItemCount(): Int = items.list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectViewHolder =
        SubjectViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_subject, parent, false))

    override fun onBindViewHolder(holder: SubjectViewHolder, position: Int) {
        val subject = items.list[position]
        holder.titleView.text = subject.title
        // A null translation becomes empty text, and a null or blank one hides the view.
        holder.translationView.text = subject.translation ?: ""
        holder.translationView.visibility = if (subject.translation.isNullOrBlank()) View.GONE else View.VISIBLE
        // For example, a blank publishTime with known 3, unknown 7 and lang "en" gives "3/10
        // (en)"; with a time as well, the two parts join with two spaces, and a zero total drops
        // the count.
        holder.infoView.text = listOfNotNull(
            subject.publishTime.takeIf { it.isNotBlank() },
            if (subject.known + subject.unknown > 0) "${subject.known}/${subject.known + subject.unknown} ($lang)" else null
        ).joinToString("  ")
        if (subject.image.isNullOrBlank()) {
            holder.imageView.visibility = View.GONE
        } else {
            holder.imageView.visibility = View.VISIBLE
            Glide.with(host).load(subject.image).into(holder.imageView)
        }
        // The listener captures this subject, so a tap reports the subject last bound to the row.
        holder.itemView.setOnClickListener { onItemClick(subject, it) }
    }
}
