package resource

/** A decoded resource (a bitmap, a drawable) that can be handed out and given back. */
interface Resource {
    fun get(): Any
}
