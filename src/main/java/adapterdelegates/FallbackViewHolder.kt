package adapterdelegates

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The holder of a row whose view type no delegate owns: an empty view.
 */
class FallbackViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(View(parent.context))
