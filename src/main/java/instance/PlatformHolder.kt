package instance

/** Marks an SDK instance. */
interface PlatformHolder {
    /** The instance's workspace id. */
    val instanceId: String
}
