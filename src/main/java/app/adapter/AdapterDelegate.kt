package app.adapter

import adapterdelegates.Delegate
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A delegate typed by its item and holder classes; the untyped calls of the adapter are cast and
 * handed to the typed ones.
 */
abstract class AdapterDelegate<I, VH : RecyclerView.ViewHolder> : Delegate() {

    abstract fun isForItem(item: I, items: List<I>): Boolean

    abstract override fun onCreateViewHolder(parent: ViewGroup): VH

    abstract fun onBindViewHolder(item: I, viewHolder: VH, payloads: List<Any>)

    @Suppress("UNCHECKED_CAST")
    override fun isForViewType(item: Any?, items: List<*>): Boolean = isForItem(item as I, items as List<I>)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(items: List<*>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>?) {
        onBindViewHolder(items[position] as I, holder as VH, payloads ?: emptyList())
    }
}
