package app.carousel

import app.avatar.AvatarImageState
import zendesk.ui.android.conversation.carousel.CarouselViewType

/** The carousel's first entry when it shows its author's avatar. */
class AvatarCarouselItem(@JvmField val avatarState: AvatarImageState) : CarouselItemModel(CarouselViewType.AVATAR)
