package com.moengage.inapp.internal.widgets.ratingbar

import android.content.Context
import com.moengage.inapp.internal.model.enums.RatingType
import inapp.rating.RatingIcon

/** A rating bar whose steps show the icons given for each rating, of [ratingType]. */
class MoECustomRatingBar(context: Context, val ratingType: RatingType) : BaseRatingBar(context) {
    var ratingIcons: Map<Int, RatingIcon> = emptyMap()
        private set

    fun setRatingIcons(icons: Map<Int, RatingIcon>) {
        ratingIcons = icons
        invalidate()
    }

    companion object {
        /** The log line that describes [bar]: its rating type and rating. */
        @JvmStatic
        fun a(bar: MoECustomRatingBar): String = "MoECustomRatingBar: ratingType: ${bar.ratingType}, rating: ${bar.rating}"

        /** The log line for the icon that [bar] shows at [position] when that step is selected. */
        @JvmStatic
        fun b(bar: MoECustomRatingBar, position: Int): String =
            "MoECustomRatingBar getSelectedIcon() : ratingType: ${bar.ratingType}, position: $position, icon: ${bar.ratingIcons[position]}"

        /** The log line for the icon that [bar] shows at [position] when that step is not selected. */
        @JvmStatic
        fun c(bar: MoECustomRatingBar, position: Int): String =
            "MoECustomRatingBar getUnselectedIcon() : ratingType: ${bar.ratingType}, position: $position, icon: ${bar.ratingIcons[position]}"
    }
}
