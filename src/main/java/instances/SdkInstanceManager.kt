package instances

/** The SDK instances of the process, under the name these callers use. */
typealias SdkInstanceManager = app.sdk2.InstanceRegistry
