package com.moengage.inapp.internal.model.enums

/** The icon a rating widget draws. */
enum class RatingType {
    STAR,
}
