package legacyloading

/** A load that the older loader runs on its thread. */
interface LegacyLoadableTask
