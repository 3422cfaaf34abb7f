package platform

/** What the SDK's components hold on to, under the name these callers use. */
typealias PlatformHolder = instance.PlatformHolder
