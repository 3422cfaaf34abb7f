package loading

/** A load that a loader runs on its thread. */
interface LoadableTask
