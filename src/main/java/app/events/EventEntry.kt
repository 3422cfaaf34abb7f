package app.events

/** A tracked event waiting to be sent: its [name], its [type] and what it carries. */
data class EventEntry(val name: String, val type: String, val content: Content) {
    /** The event's attribute [values] by name, its [category] (blank for none) and the [type] of its content. */
    data class Content(val type: String, val category: String, val values: Map<String, String>)
}
