package com.moengage.inapp.internal.widgets.ratingbar

import android.content.Context
import android.content.res.ColorStateList

/** A star rating bar drawn in one colour. */
class MoERatingBar(context: Context) : BaseRatingBar(context) {
    fun setColor(color: Int) {
        progressTintList = ColorStateList.valueOf(color)
        secondaryProgressTintList = ColorStateList.valueOf(color)
    }
}
