package app.typing

import com.android.billingclient.api.s_2

/**
 * What TypingIndicatorView draws: the colours of its [cell], as the builder it is made from holds
 * them (none: the drawables' own). ActionDispatcher kind 1 reads them as [state].
 */
class TypingIndicatorState(builder: s_2) {
    val cell: TypingIndicatorCellState = builder.b as TypingIndicatorCellState? ?: TypingIndicatorCellState(null, null)

    val state: TypingIndicatorCellState get() = cell
}
