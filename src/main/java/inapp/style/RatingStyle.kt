package inapp.style

/** The icons part of a custom rating widget, under the name these callers use. */
typealias RatingStyle = components.CustomRatingComponent
