package inapp.rating

import accessibility.AccessibilityData

/** The icon of one rating of a custom rating widget: its description and the actions the rating runs. */
class RatingIcon(
    @JvmField val rating: Int,
    @JvmField val accessibility: AccessibilityData?,
    @JvmField val actions: MutableList<Any>,
)
