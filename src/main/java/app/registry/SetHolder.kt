/*
 * Process-wide singleton holding a synchronized set of arbitrary objects and one optional
 * RegistryListener.
 */
package app.registry

import app.listener.RegistryListener
import java.util.Collections
import java.util.HashSet

object SetHolder {
    val syncedSet: MutableSet<Any> = Collections.synchronizedSet(HashSet<Any>())
    var listener: RegistryListener? = null
}
