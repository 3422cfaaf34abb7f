package app.sdk

/** An event that the SDK tracks: its name and its attributes (the trigger evaluator matches campaign paths against them). */
class Event(
    val name: String,
    var attributes: Map<String, Any?>,
) {
    /** [attributes] under the name the event handler sets them by. */
    var attributesMap: Map<String, Any?>
        get() = attributes
        set(value) {
            attributes = value
        }

    /** The attribute paths that stay nested in the tracked data point. */
    var pathsToForceNest: List<String> = emptyList()

    /** Whether the event extends the session ([isInteractive]). */
    val affectsSession: Boolean get() = isInteractive

    /** When the event was tracked, in milliseconds. */
    var time: Long = System.currentTimeMillis()

    /** The tracked data point as JSON text. */
    var dataPoint: String? = null

    /** Whether the user caused the event; a non-interactive one does not extend the session. */
    var isInteractive: Boolean = true

    /** [dataPoint] under the name the in-app side reads; an empty JSON object when none was tracked. */
    val datapoint: String get() = dataPoint ?: "{}"

    /** An event [name] tracked at [time], with no attributes yet. */
    constructor(name: String, time: Long) : this(name, emptyMap()) {
        this.time = time
    }

    constructor(time: Long, name: String, dataPoint: String, attributes: org.json.JSONObject) :
        this(name, attributes.keys().asSequence().associateWith { attributes.opt(it) }) {
        this.time = time
        this.dataPoint = dataPoint
    }

    constructor(time: Long, name: String, dataPoint: String, attributes: kotlinx.serialization.json.JsonObject) :
        this(name, attributes) {
        this.time = time
        this.dataPoint = dataPoint
    }

    override fun toString(): String = "Event(name=$name, attributes=$attributes)"
}
