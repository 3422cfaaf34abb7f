package model

import java.util.concurrent.ConcurrentHashMap

/** The last orientation seen per activity class name. */
class OrientationStore {
    @JvmField
    val orientations = ConcurrentHashMap<String, Int>()
}
