/*
 * Holds the load-more row's LoadMoreView, found by id in the item view, along with the callback
 * supplied when the holder is created.
 */
package app.events4

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import zendesk.ui.android.common.loadmore.LoadMoreView

internal class LoadMoreViewHolder(itemView: View, val loadMoreListener: () -> Unit, context: Context) : RecyclerView.ViewHolder(itemView) {

    val loadMoreView: LoadMoreView = itemView.findViewById(R.id.zma_load_more_view)
}
