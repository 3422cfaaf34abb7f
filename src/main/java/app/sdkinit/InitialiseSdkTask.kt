/*
 * A no-argument function object whose result depends on kind. Kind 0 returns a rejection message
 * naming the instance's app id, and any kind other than 0 or 1 returns a message holding the JSON
 * of the instance's init config. Kind 1 tells the listeners registered under the app id that the
 * instance is initialised, then returns Unit. Any Throwable on that path is logged through the
 * instance's logger and is not rethrown.
 */
package app.sdkinit

import app.json.jsonSerialise
import app.listener.InitialisationListener
import app.log.Logger
import app.logging.LogWriter
import app.meta.instanceMetaOf
import app.registry.ListenerRegistry
import app.sdk.SdkComponents

class InitialiseSdkTask(
    private val initialisationHandler: SdkInitializer,
    private val sdkInstance: SdkComponents,
    private val kind: Int
) : () -> Any {

    /**
     * Swaps the argument order and fixes kind to 1, so tasks built this way always take the
     * listener-notifying path.
     */
    constructor(sdkInstance: SdkComponents, initialisationHandler: SdkInitializer) :
        this(initialisationHandler, sdkInstance, 1)

    // kind 0: instance limit message, 1: notify the app id's listeners, otherwise: init config message
    override fun invoke(): Any {
        when (kind) {
            0 -> return "Core_InitialisationHandler initialiseSdk() : Max instance count reached, rejecting instance. App-id: " +
                sdkInstance.instanceConfig.appId
            1 -> {
                try {
                    logger.Logger2.print(message = InitialisationMessage(initialisationHandler, 17))
                    val appId = sdkInstance.instanceConfig.appId
                    // toSet() iterates over a copy, so changes to the registry made during the
                    // callbacks do not affect this loop; a missing entry gives null and nothing is
                    // notified.
                    val listeners: Set<InitialisationListener>? = ListenerRegistry.listeners[appId]?.toSet()
                    if (listeners != null) {
                        for (listener in listeners) {
                            // instanceMetaOf is called once for each listener, so each callback
                            // gets its own result.
                            listener.onInitialised(instanceMetaOf(sdkInstance))
                        }
                    }
                } catch (e: Throwable) {
                    // A throw from any listener ends the loop, so the listeners after it are not
                    // notified; the failure is only logged at level 1.
                    Logger.log(sdkInstance.logger, 1, e, message = InitialisationMessage(initialisationHandler, 18))
                }
                return Unit
            }
            else -> return "Core_InitialisationHandler initialiseSdk() : InitConfig: " +
                jsonSerialise(SdkConfig.serializer(), sdkInstance.initConfig)
        }
    }
}
