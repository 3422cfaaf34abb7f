package app.filter

/** A filter made of the named filters added to it, in order. */
open class Filter {
    val filters = ArrayList<Filter?>()

    fun add(filter: Filter?) {
        filters.add(filter)
    }
}
