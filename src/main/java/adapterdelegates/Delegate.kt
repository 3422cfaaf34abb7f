package adapterdelegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One kind of row of a list adapter: says which items it takes, creates their holders and binds
 * them.
 */
abstract class Delegate {
    abstract fun isForViewType(item: Any?, items: List<*>): Boolean

    abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(items: List<*>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>?)
}
