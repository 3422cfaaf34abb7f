package pools

/** Makes the objects an object pool hands out when it has none spare. */
interface PoolFactory {
    fun create(): Any
}
