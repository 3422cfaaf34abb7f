package inapp.model

/** A text's font: its name, its size in sp and its colour. */
data class FontStyle(val name: String, val size: Int, val color: Color2)
