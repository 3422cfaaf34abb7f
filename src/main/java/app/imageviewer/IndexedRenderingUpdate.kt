package app.imageviewer

import selectable.SelectableItemRendering

/** A rendering update chosen by [kind]. 8: a selectable entry's rendering, now picked. */
class IndexedRenderingUpdate(private val kind: Int) : (SelectableItemRendering) -> SelectableItemRendering {
    override fun invoke(rendering: SelectableItemRendering): SelectableItemRendering = when (kind) {
        8 -> SelectableItemRendering(rendering.onItemSelected, rendering.state.copy(isSelected = true))
        else -> throw IllegalArgumentException("Unknown rendering update: $kind")
    }
}
