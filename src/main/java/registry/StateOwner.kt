package registry

/**
 * An owner of saved state as the saved-state code reads it: its [lifecycle] (the served Lifecycle
 * under the name y_2, whose a() adds an observer).
 */
interface StateOwner {
    val lifecycle: androidx.lifecycle.y_2
}
