package article.attachment

import android.content.Context
import android.text.format.Formatter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One attachment card of the article's carousel. */
internal class ArticleAttachmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val containerView: View = view.findViewById(R.id.carousel_item_container)
    val cardView: View = view.findViewById(R.id.carousel_item_card)
    val iconView: ImageView = view.findViewById(R.id.carousel_item_icon)
    val titleView: TextView = view.findViewById(R.id.carousel_item_title)
    val shortNameView: TextView = view.findViewById(R.id.carousel_item_type)
    val bulletView: TextView = view.findViewById(R.id.carousel_item_bullet)
    val timeView: TextView = view.findViewById(R.id.carousel_item_size)

    /** The card's own alpha, which its border colour takes on. */
    val alpha: Float get() = itemView.alpha

    companion object CREATOR {
        /** The attachment's size in bytes as short text, such as "2.1 MB". */
        fun formatTime(context: Context, size: Long): String = Formatter.formatShortFileSize(context, size)
    }
}
