package app.carousel

import zendesk.ui.android.conversation.carousel.CarouselViewType

/** One card of a carousel: its title, description, media url and type, and its buttons. */
class ItemCarouselItem(
    @JvmField val title: String,
    @JvmField val description: String?,
    @JvmField val url: String?,
    @JvmField val urlType: String?,
    @JvmField val actions: List<BaseRequest>,
) : CarouselItemModel(CarouselViewType.ITEM)
