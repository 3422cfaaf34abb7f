package fontrequest

/** The replies waiting for a font request, by the request's key; read and changed under [LOCK]. */
object FontRequestWorker {
    @JvmField
    val LOCK = Any()

    @JvmField
    val PENDING_REPLIES = HashMap<String, ArrayList<Any?>>()
}
