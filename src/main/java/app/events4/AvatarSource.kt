package app.events4

import androidx.annotation.ColorInt

/** Where an avatar's colour comes from: the style it is drawn in. */
class AvatarSource(@JvmField val style: Style) {
    class Style(@ColorInt @JvmField val avatarColor: Int?)
}
