package adapterdelegates

import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * The delegates of a list adapter, keyed by the view type each one owns.
 */
class DelegateManager {
    val delegatesByViewType = SparseArrayCompat<Delegate>()

    /**
     * Binds the item at position with the delegate that owns the holder's view type; a holder of a
     * type no delegate owns (a fallback row) is left as it is.
     */
    fun onBindViewHolder(items: List<*>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>?) {
        delegatesByViewType.get(holder.itemViewType)?.onBindViewHolder(items, position, holder, payloads)
    }
}
