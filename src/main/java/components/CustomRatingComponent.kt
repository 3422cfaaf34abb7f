package components

import inapp.rating.RatingIcon

/** The part of a custom rating widget that holds its icons, keyed by rating. */
class CustomRatingComponent(@JvmField val ratingIcons: Map<Int, RatingIcon>)
