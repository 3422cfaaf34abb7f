// Stands in for kotlinx.coroutines' mutex under the obfuscated name the code uses: a thin adapter
// that hands on to the library's Mutex.
package kotlinx.coroutines.sync

class a_2(locked: Boolean = false) : Mutex by Mutex(locked) {
    /** Releases the lock held by [owner] (null for no owner). */
    fun c(owner: Any?) = unlock(owner)
}
