/*
 * Feeds CardHistory entries into the pages of a ViewPager2: each page inflates the
 * adapter_viewpager_main binding and receives its entry through data binding.
 */
package obfuscated.cache.pages

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pritedex.cardreader.R
import com.pritedex.cardreader.model.bean.CardHistory
import com.pritedex.cardreader.model.bean.CardInfo

class CardHistoryAdapter(private val context: Context, private val viewPager: ViewPager2) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list does not notify the adapter by itself, so whoever sets it must also
     * call a notify method for the pager to redraw.
     */
    var items: List<CardHistory> = emptyList()
    var cardInfo: CardInfo? = null

    fun getItem(position: Int): CardHistory? {
        // Out-of-range positions, including every index while items is empty, give null instead of
        // throwing, so callers can skip them.
        if (position < 0 || position >= items.size) {
            return null
        }
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CardViewHolder.
        val viewHolder = holder as CardViewHolder
        val item = getItem(position)

        if (item != null) {
            viewHolder.binding.history = item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<AdapterViewpagerMainBinding>(
            LayoutInflater.from(context),
            R.layout.adapter_viewpager_main,
            parent,
            false
        )
        return CardViewHolder(binding)
    }

    inner class CardViewHolder(val binding: AdapterViewpagerMainBinding) :
        RecyclerView.ViewHolder(binding.root)
}
