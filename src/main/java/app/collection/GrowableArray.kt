package app.collection

/** An array of items that starts with room for [initialCapacity] of them. */
class GrowableArray(initialCapacity: Int) {
    private val items = ArrayList<Any?>(initialCapacity)
}
