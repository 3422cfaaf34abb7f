package dispatch

import app.inapp.log2.InAppController

/**
 * The in-app controller's log lines about the test in-app event sync that the background step
 * queues: [kind] 1 says it is queued, 21 that queuing it failed (the throwable follows).
 */
internal class ControllerLogSupplier(private val controller: InAppController, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> "InApp_11.2.0_${controller.tag} syncTestInAppEvents() : Will schedule the test in-app event sync"
        21 -> "InApp_11.2.0_${controller.tag} syncTestInAppEvents() : "
        else -> "InApp_11.2.0_${controller.tag} "
    }
}
