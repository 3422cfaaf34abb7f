package app.tint

import app.functions.TintProvider

/**
 * A text cell's tint handler, by kind; each kind hands the tint update on to its [holder] (kind 4
 * is the one the conversation's text cells use, with an app.events4.CellStateHolder).
 */
class TintCallback(@JvmField val holder: Any?, @JvmField val kind: Int) : TintProvider {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(update: Any?): Any? = (holder as (Any?) -> Any?).invoke(update)
}
