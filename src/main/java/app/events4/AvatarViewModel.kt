package app.events4

import android.net.Uri
import avatar.AvatarImageRendering

/**
 * Rendering update of the avatar of a message log row: shows the image at avatarUrl, cut to a
 * circle, on the theme's background. kind names the row kind (2: the typing indicator row).
 */
internal class AvatarViewModel(
    val kind: Int,
    private val avatarUrl: String?,
    private val holder: AgentMessageViewHolder,
) : (AvatarImageRendering) -> AvatarImageRendering {

    override fun invoke(rendering: AvatarImageRendering): AvatarImageRendering =
        AvatarImageRendering(
            rendering.state.copy(
                uri = avatarUrl?.let(Uri::parse),
                backgroundColor = holder.theme.elevatedColor,
            )
        )
}
