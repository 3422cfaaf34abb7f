package messaging.view

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.ui.android.common.buttonbanner.ButtonBannerRendering

/**
 * An update of [messageLogView]'s see-latest banner: kind 4, the one the log's scroll listener
 * uses once the newest messages are in view, hides it.
 */
class BannerActionTask(
    @JvmField val messageLogView: MessageLogView,
    @JvmField val kind: Int,
) : (ButtonBannerRendering) -> ButtonBannerRendering {

    override fun invoke(rendering: ButtonBannerRendering): ButtonBannerRendering {
        val builder = rendering.toBuilder()
        builder.state = builder.state.copy(showBanner = false)
        return ButtonBannerRendering(builder)
    }
}
