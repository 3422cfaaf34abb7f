/*
 * Style for a rating view: it passes the base style, border and size to BaseStyle and adds a
 * rating type.
 */
package app.style

import com.moengage.inapp.internal.model.enums.RatingType
import inapp.model.Border

internal class RatingStyle(
    style: InAppStyle,
    border: Border?,
    width: Double,
    height: Int,
    val ratingType: RatingType,
) : BaseStyle(style, border, width, height)
