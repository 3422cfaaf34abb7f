package com.moengage.inapp.internal.widgets.ratingbar

import android.content.Context
import android.widget.RatingBar

/** The rating bar of an in-app rating widget. */
open class BaseRatingBar(context: Context) : RatingBar(context)
