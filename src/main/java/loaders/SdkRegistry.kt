package loaders

/** Opens one kind of data: says its class and closes it when done. */
interface SdkRegistry {
    fun getDataClass(): Class<*>

    @Throws(java.io.IOException::class)
    fun close2(data: Any)
}
