package app.core.registry

import cache.InstanceCache

/** The core controller of each SDK instance, keyed by instance id. */
object ControllerRegistry : InstanceCache(2)
