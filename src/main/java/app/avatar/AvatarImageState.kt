package app.avatar

import android.net.Uri
import androidx.annotation.ColorInt
import zendesk.ui.android.conversation.avatar.AvatarMask

/**
 * What an avatar shows: the image uri, its size in pixels (0 keeps the layout's size), the colour
 * behind the image and the mask it is cut to.
 */
data class AvatarImageState(
    val uri: Uri? = null,
    val size: Int = 0,
    @ColorInt val backgroundColor: Int? = null,
    val mask: AvatarMask = AvatarMask.CIRCLE,
)
