/*
 * Shows search suggestion words in a RecyclerView. Lists given to the ListAdapter are diffed with
 * DIFF, each row is inflated from the keyword-history layout, and a tap on a row passes that row's
 * word and view to the callback.
 */
package unnamed

import cn.dortaza.android.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** Search suggestions as tappable words; a tap hands the word and the row to onKeyWordClick. */
class SuggestionAdapter(
    private val osUtils: OsUtils,
    context: Context,
    private val onKeyWordClick: (String, View) -> Unit
) : ListAdapter<String, SuggestionAdapter.SuggestionViewHolder>(DIFF) {

    private val inflater = LayoutInflater.from(context)

    class SuggestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The `!!` throws on creation if the inflated layout has no tv_keyword view.
        val titleView: TextView = view.findViewById<TextView>(R.id.tv_keyword)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder =
        SuggestionViewHolder(inflater.inflate(R.layout.item_keyword_history, parent, false))

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val word = getItem(position)
        holder.titleView.text = word
        // The listener is set again on every bind, so a recycled row always reports the word it
        // shows now.
        holder.itemView.setOnClickListener { onKeyWordClick(word, it) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<String>() {
            // A word is its own identity: equal strings count as the same item with the same
            // contents.
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }
}
