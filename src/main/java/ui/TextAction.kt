package ui

/** An item of a text cell's long-press menu, shown with [label]. */
data class TextAction(val label: String)
