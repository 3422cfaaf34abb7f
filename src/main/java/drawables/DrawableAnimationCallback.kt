package drawables

/** A callback told when an animated drawable starts and ends, under the name its animator listener uses. */
typealias DrawableAnimationCallback = androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback
