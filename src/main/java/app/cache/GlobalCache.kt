package app.cache

/** What the SDK keeps for the whole process, across instances. */
object GlobalCache {
    /** The app's version, read when the first instance initialises. */
    @Volatile
    var appMeta: AppMeta? = null

    /** What each feature module found through ServiceLoader says of itself. */
    val moduleInfo: MutableList<Any?> = java.util.Collections.synchronizedList(ArrayList())
}
