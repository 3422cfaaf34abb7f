package app.modules

import logger.Logger2

/** Tells the SDK's modules that an instance has been removed. */
object ModuleLifecycle {
    fun onInstanceRemoved(instanceId: String, isLastInstance: Boolean) {
        Logger2.log { "Core_ModuleLifecycle onInstanceRemoved() : $instanceId, last instance: $isLastInstance" }
    }
}
