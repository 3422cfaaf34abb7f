package geometry

/** Insets of a rectangle: androidx.core's Insets. */
typealias Insets = androidx.core.graphics.Insets
