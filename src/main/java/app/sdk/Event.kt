package app.sdk

/** An event that the SDK tracks: its name and its attributes (the trigger evaluator matches campaign paths against them). */
class Event(
    val name: String,
    val attributes: Map<String, Any?>,
) {
    /** When the event was tracked, in milliseconds. */
    var time: Long = System.currentTimeMillis()

    /** The tracked data point as JSON text. */
    var dataPoint: String? = null

    constructor(time: Long, name: String, dataPoint: String, attributes: org.json.JSONObject) :
        this(name, attributes.keys().asSequence().associateWith { attributes.opt(it) }) {
        this.time = time
        this.dataPoint = dataPoint
    }

    override fun toString(): String = "Event(name=$name, attributes=$attributes)"
}
