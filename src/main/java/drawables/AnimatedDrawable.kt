package drawables

/** An animated vector drawable (vectordrawable-animated's compat class), under the name its animator listener uses. */
typealias AnimatedDrawable = androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
