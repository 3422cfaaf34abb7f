package components

import app.style.InAppStyle
import app.transport.MultiRoleHolder
import inapp.rating.RatingIcon

/**
 * The part of a custom rating widget: an in-app component (MultiRoleHolder's kind 16) with its
 * [style], that also holds its icons, keyed by rating.
 */
class CustomRatingComponent internal constructor(style: InAppStyle, @JvmField val ratingIcons: Map<Int, RatingIcon>) :
    MultiRoleHolder(null, style, null, 16)
