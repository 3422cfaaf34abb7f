package zendesk.ui.android.conversation.carousel

/**
 * Kind of a carousel entry: the author's avatar or an item card.
 */
enum class CarouselViewType {
    AVATAR,
    ITEM,
}
