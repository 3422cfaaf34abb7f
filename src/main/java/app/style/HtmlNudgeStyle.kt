package app.style

import inapp.model.Margin

/**
 * @property margin Margin around the nudge.
 * @property width Width of the nudge.
 * @property height Height of the nudge.
 */
internal data class HtmlNudgeStyle(
    val margin: Margin,
    val width: Double,
    val height: Double,
)
