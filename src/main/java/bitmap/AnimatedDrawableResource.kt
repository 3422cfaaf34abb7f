package bitmap

import android.graphics.drawable.AnimatedImageDrawable
import resource.Resource

/** A decoded animated image; [kind] tells the resource kinds of the decoders apart. */
class AnimatedDrawableResource(private val drawable: AnimatedImageDrawable, @JvmField val kind: Int) : Resource {
    override fun get(): AnimatedImageDrawable = drawable
}
