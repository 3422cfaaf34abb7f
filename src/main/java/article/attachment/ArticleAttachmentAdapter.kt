/*
 * Binds attachment cards in a RecyclerView carousel. The lateinit cellState must be assigned
 * before the adapter is counted or bound, because getItemCount and onBindViewHolder both read its
 * attachment list. onCreateViewHolder inflates each card. onBindViewHolder then fills the card
 * with the title, a shortened type, the text formatTime gives for the size, a stroke and icon
 * tinted with the text colour, a click listener and accessibility descriptions.
 */
package article.attachment

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.ClickAccessibilityDelegate
import app.callback.Callback
import app.conversation.dispatch.DispatchingCallback
import app.common.ComposeHelpers.applyAlpha
import app.util.roundFloatToInt

internal class ArticleAttachmentAdapter() : RecyclerView.Adapter<ArticleAttachmentViewHolder>() {
    lateinit var cellState: ArticleAttachmentCarouselCellState

    lateinit var clickHandler: Callback

    override fun onBindViewHolder(holder: ArticleAttachmentViewHolder, position: Int) {
        // The position indexes attachmentListData directly, so it must be below the size that
        // getItemCount reported.
        val attachmentItem = cellState.attachmentListData[position]
        val textColor = cellState.textColor
        val categoryClass = 3
        val invoke = DispatchingCallback(this, categoryClass)
        val iconImageView = holder.iconView
        val bulletTextView = holder.bulletView
        val timeTextView = holder.timeView
        val typeTextView = holder.shortNameView
        val titleTextView = holder.titleView
        val container = holder.containerView
        val size = attachmentItem.size
        val formattedTime = ArticleAttachmentViewHolder.formatTime(container.context, size)
        val type = attachmentItem.type
        val title = attachmentItem.title
        val cardView = holder.cardView
        val background = cardView.background
        val gd = if (background is GradientDrawable) background else null
        // mutate gives this card's drawable its own state, so the setStroke below does not change
        // other cards that share the same background resource. Backgrounds that are not a
        // GradientDrawable are left untouched.
        gd?.mutate()
        if (gd != null) {
            val strokeWidth = cardView.resources.getDimension(
                R.dimen.card_stroke_width
            )
            // getDimension returns a float pixel value, but setStroke takes an int width, so the
            // value is rounded.
            val roundedStrokeWidth = roundFloatToInt(strokeWidth)
            // The border is the text colour with holder.alpha applied to it.
            val borderColor = applyAlpha(holder.alpha, textColor)
            gd.setStroke(roundedStrokeWidth, borderColor)
        }
        titleTextView.text = title

        val displayType: String
        // A type longer than four characters is cut to four plus "...". For example, "document"
        // becomes "docu...", while "pdf" and "docx" stay whole.
        if (type.length > 4) {
            displayType = type.substring(0, 4) + "..."
        } else {
            displayType = type
        }
        typeTextView.text = displayType
        timeTextView.text = formattedTime
        bulletTextView.text = "•"

        iconImageView.setImageResource(R.drawable.carousel_attachment_card_icon)

        titleTextView.setTextColor(textColor)
        typeTextView.setTextColor(textColor)
        timeTextView.setTextColor(textColor)
        bulletTextView.setTextColor(textColor)
        iconImageView.setColorFilter(textColor)

        // A recycled card gets a new listener built with this item, and it replaces any listener
        // left from an earlier bind.
        val listener = ItemClickListener(0, invoke, attachmentItem)
        cardView.setOnClickListener(listener)

        val cardParams: Any = title
        val shortenedType = type
        val cardSize = ArticleAttachmentViewHolder.formatTime(container.context, attachmentItem.size)
        // The spoken title uses the full type, not the truncated label shown on screen.
        val titleDesc = container.context.getString(
            R.string.card_full_details,
            cardParams,
            shortenedType,
            cardSize
        )
        titleTextView.contentDescription = titleDesc

        val carouselDesc = container.context.getString(R.string.carousel_list_description)
        val tappedPos = container.context.getString(
            R.string.card_full_details,
            attachmentItem.title,
            attachmentItem.type,
            ArticleAttachmentViewHolder.formatTime(container.context, attachmentItem.size)
        )
        val clickDesc = container.context.getString(R.string.click_this_carousel)
        // The container reads as the carousel description and the card details, each ending with a
        // period. The delegate is given the click description.
        container.contentDescription = "$carouselDesc. $tappedPos."
        ViewCompat.setAccessibilityDelegate(
            container,
            ClickAccessibilityDelegate(clickDesc, 0)
        )
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): ArticleAttachmentViewHolder {
        val constant = ArticleAttachmentViewHolder.CREATOR
        val layoutId = R.layout.carousel_list_item
        val inflater = LayoutInflater.from(group.context)
        // attachToRoot is false because RecyclerView attaches the view itself. Passing group still
        // lets the layout params be resolved.
        val view = inflater.inflate(layoutId, group, false)
        return ArticleAttachmentViewHolder(view)
    }

    override fun getItemCount(): Int {
        return cellState.attachmentListData.size
    }
}
