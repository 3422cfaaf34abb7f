package app.sdk

/** An event that the SDK tracks: its name and its attributes (the trigger evaluator matches campaign paths against them). */
class Event(
    val name: String,
    val attributes: Map<String, Any?>,
) {
    override fun toString(): String = "Event(name=$name, attributes=$attributes)"
}
