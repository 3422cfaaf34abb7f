package app.style

import inapp.model.Border

/** The style of a custom rating widget: its size (its width is the number of icons). */
internal class CustomRatingStyle(
    style: InAppStyle,
    border: Border?,
    width: Double,
    height: Int,
) : BaseStyle(style, border, width, height)
