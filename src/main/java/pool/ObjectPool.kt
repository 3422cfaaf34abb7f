/*
 * Keeps released objects in a fixed-size array used as a stack. acquire hands back the most
 * recently released object first and returns null when the pool is empty.
 */
package pool

import androidx.core.util.Pools

internal open class ObjectPool : Pools.Pool<Any> {

    private val pool: Array<Any?>
    private var size: Int = 0

    constructor(maxPoolSize: Int) {
        if (maxPoolSize <= 0) throw IllegalArgumentException("The max pool size must be > 0")

        this.pool = arrayOfNulls(maxPoolSize)
    }

    constructor() {
        this.pool = arrayOfNulls(256)
    }

    override fun acquire(): Any? {
        if (size > 0) {
            val lastIndex = size - 1
            val instance = pool[lastIndex]// give highest priority to last added instance
            pool[lastIndex] = null
            size--
            return instance
        }
        return null
    }

    override fun release(instance: Any): Boolean {
        // Scans the whole array by identity: releasing an object that is already pooled throws,
        // while a full pool returns false.
        if (pool.any { it === instance }) {
            throw IllegalStateException("Already in the pool!")
        }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        return false
    }


    /**
     * Unlike release, this skips the duplicate check and silently drops the instance when the pool
     * is full.
     */
    open fun push(instance: PoolEntry) {
        if (size < pool.size) {
            pool[size] = instance
            size++
        }
    }
}
