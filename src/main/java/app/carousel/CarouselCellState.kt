package app.carousel

import app.avatar.AvatarImageState

/** What a carousel cell shows: its cards, the author's avatar (null for none) and its colours. */
data class CarouselCellState(
    val items: List<ItemCarouselItem>,
    val avatarState: AvatarImageState?,
    val rendering: CarouselRendering,
)
