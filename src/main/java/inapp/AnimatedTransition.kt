package inapp

/** A transition of an in-app view that runs as an animation; [finishAnimation] is called when its animator ends. */
interface AnimatedTransition {
    fun finishAnimation()
}
