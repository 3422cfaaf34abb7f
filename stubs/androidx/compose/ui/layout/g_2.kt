// Stands in for an obfuscated name of compose ui (served): a layout's coordinates.
package androidx.compose.ui.layout

typealias g_2 = LayoutCoordinates
