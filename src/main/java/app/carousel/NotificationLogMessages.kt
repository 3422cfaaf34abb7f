/*
 * Shows a carousel cell: `render` takes a `CarouselCellState`, puts the avatar entry in front of
 * the cards when the rendering allows it, hands the list and the rendering to the `Adapter`, and
 * recolours the two navigation buttons. The `Adapter` makes one view per entry from its view type,
 * an avatar image for type 0 and a vertical card for any other, and `bindCard` fills a card with
 * its texts and one button per request. The same `layoutManager` drives both the list and its snap
 * helper, and each navigation listener is given this view.
 */
package app.carousel

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.carousel.CarouselLayoutManager

/**
 * The carousel cell: its entries side by side in a list that snaps to a card, and under it the
 * buttons that move it a card back ([CarouselNavigationClickListener] type 1) or on (type 0).
 * [render] shows a carousel cell state; a card's button hands its request to the request's callback.
 */
class NotificationLogMessages(context: Context) : LinearLayout(context) {
    @JvmField
    val layoutManager = CarouselLayoutManager(context)

    @JvmField
    val smoothScroller = LinearSmoothScroller(context)

    /**
     * `render` replaces this adapter's items and rendering, then notifies it.
     */
    @JvmField
    val adapter = Adapter()

    private val list = RecyclerView(context)
    /**
     * The labels are fixed text; the colours come only from `render`, so before the first render
     * the buttons keep their default look.
     */
    private val previous = Button(context).apply { text = "Previous" }
    private val next = Button(context).apply { text = "Next" }

    /**
     * The list is added first, so in this vertical layout the button row sits under it.
     */
    init {
        orientation = VERTICAL
        list.layoutManager = layoutManager
        list.adapter = adapter
        // The snap helper gets the same layout manager the list uses.
        CarouselSnapHelper(layoutManager).attachToRecyclerView(list)
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val buttons = LinearLayout(context)
        buttons.addView(previous)
        buttons.addView(next)
        addView(buttons)
        previous.setOnClickListener(CarouselNavigationClickListener(this, 1))
        next.setOnClickListener(CarouselNavigationClickListener(this, 0))
    }

    /**
     * Example: if `showAvatar` is true, an avatar state is present and there are three cards, the
     * list holds four entries with the avatar at position 0. If `showAvatar` is false, the list
     * holds three entries even when an avatar state is present.
     */
    fun render(state: CarouselCellState) {
        val rendering = state.rendering
        val avatar = state.avatarState?.takeIf { rendering.showAvatar }?.let(::AvatarCarouselItem)
        // The rendering is set before the change is notified, because `bindCard` reads its colours
        // when each card is bound. `notifyDataSetChanged` rebinds every visible entry.
        adapter.rendering = rendering
        adapter.items = listOfNotNull(avatar) + state.items
        adapter.notifyDataSetChanged()
        for (button in listOf(previous, next)) {
            button.setBackgroundColor(rendering.navigationButtonColor)
            button.setTextColor(rendering.navigationIconColor)
        }
    }

    /** The carousel's entries: the avatar, if shown, then a card an item. */
    class Adapter : RecyclerView.Adapter<BaseCarouselViewHolder>() {
        @JvmField
        var items: List<CarouselItemModel> = emptyList()
        var rendering = CarouselRendering()

        override fun getItemCount(): Int = items.size

        /**
         * The entry's view type ordinal is what `onCreateViewHolder` compares with 0 to choose the
         * view.
         */
        override fun getItemViewType(position: Int): Int = items[position].viewType.ordinal

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCarouselViewHolder {
            // Type 0 gets an `AvatarImageView`. Any other type gets a vertical `LinearLayout`
            // padded 24 px at the sides and 16 px at the top and bottom.
            val view = if (viewType == 0) AvatarImageView(parent.context) else LinearLayout(parent.context).apply {
                orientation = VERTICAL
                setPadding(24, 16, 24, 16)
            }
            // A card takes most of the width, so the next one shows beside it.
            val room = parent.width.takeIf { it > 0 } ?: parent.resources.displayMetrics.widthPixels
            // Example: a parent 1000 px wide gives an 800 px card. Before layout the parent width
            // is 0, so on a 1080 px display a card is 864 px. The avatar only wraps its content.
            val width = if (viewType == 0) LayoutParams.WRAP_CONTENT else room * 4 / 5
            // The 16 px end margin is the gap between neighbouring entries.
            view.layoutParams = RecyclerView.LayoutParams(width, LayoutParams.WRAP_CONTENT).apply { marginEnd = 16 }
            return object : BaseCarouselViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: BaseCarouselViewHolder, position: Int) {
            // The `when` has no else branch, so an entry of any other kind leaves its recycled
            // view as it was.
            when (val item = items[position]) {
                is AvatarCarouselItem -> (holder.itemView as AvatarImageView).a { avatar.AvatarImageRendering(item.avatarState) }
                is ItemCarouselItem -> bindCard(holder.itemView as LinearLayout, item)
            }
        }

        /**
         * Card views are recycled, so the card is emptied first; otherwise the texts and buttons
         * of the item it last showed would remain.
         */
        private fun bindCard(card: LinearLayout, item: ItemCarouselItem) {
            card.removeAllViews()
            card.setBackgroundColor(rendering.inboundMessageColor)
            // A null description is dropped, so a card shows one or two texts.
            for (text in listOfNotNull(item.title, item.description)) {
                card.addView(TextView(card.context).apply {
                    this.text = text
                    setTextColor(rendering.textColor)
                })
            }
            for (request in item.actions) {
                // An async request's flag tells that its postback is under way.
                val usable = if (request is AsyncRequest) !request.enabled else request.enabled
                card.addView(Button(card.context).apply {
                    text = request.label
                    isEnabled = usable
                    setTextColor(if (usable) rendering.actionTextColor else rendering.actionDisabledTextColor)
                    setBackgroundColor(if (usable) rendering.actionBackgroundColor else rendering.actionDisabledBackgroundColor)
                    setOnClickListener {
                        // An async request's button disables itself before calling the callback,
                        // so it stays inert until a later bind sets `isEnabled` again.
                        if (request is AsyncRequest) isEnabled = false
                        request.callback.invoke(request)
                    }
                })
            }
        }
    }
}
