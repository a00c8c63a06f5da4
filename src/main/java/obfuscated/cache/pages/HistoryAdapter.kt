/*
 * Inflates one adapter_history_item per view holder and binds a reading by assigning it to the
 * binding. That assignment calls setHistory, which fills the texts at once.
 */
package obfuscated.cache.pages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pritedex.cardreader.R
import com.pritedex.cardreader.model.bean.CardHistory

/**
 * Lists readings: date, change and balance. Assigning items does not notify the adapter.
 */
open class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {
    /**
     * After assigning a new list, call a notify method, or the view keeps showing the old rows.
     */
    var items: List<CardHistory> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        // attachToParent is false because RecyclerView adds the row itself; the parent still
        // supplies the row's layout parameters.
        val binding = DataBindingUtil.inflate<AdapterHistoryItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.adapter_history_item,
            parent,
            false
        )
        return HistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // Assigning the property calls setHistory, which writes the date, change and balance
        // straight away.
        holder.binding.history = items[position]
    }

    class HistoryViewHolder(val binding: AdapterHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)
}
