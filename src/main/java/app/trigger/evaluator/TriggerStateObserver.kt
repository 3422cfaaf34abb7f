/*
 * Listens for lifecycle events and acts on two event types. For one, it drops this SDK instance's
 * entries from four caches, either on the task executor or inline. For the other, it hands the
 * event to an external routine. Both paths log and swallow any Throwable.
 */
package app.trigger.evaluator

import android.content.Context
import cache.InstanceCache
import lifecycle.LifecycleEvent
import lifecycle.LifecycleListener
import logging.log
import db.migrate.CampaignMigration
import app.sdk.SdkComponents
import app.trigger.evaluator.EvaluatorCaches.componentCache
import app.trigger.evaluator.EvaluatorCaches.moduleCache
import app.trigger.evaluator.EvaluatorCaches.pathCache

class TriggerStateObserver(
  private val context: Context,
  private val sdkInstance: SdkComponents
) : LifecycleListener {

  override fun onStateChanged(data: LifecycleEvent) {
    try {
      sdkInstance.logger.log { "onStateChanged(): " }
      // Only the task types at ordinals 5 and 8 are handled here
      when (data.type.ordinal) {
        5 -> {
          // When enabled, the reset is queued and may run after this returns; otherwise it
          // finishes before returning.
          if (data.isEnabled) {
            sdkInstance.taskExecutor.execute { resetState() }
          } else {
            resetState()
          }
        }
        8 -> {
          com.bumptech.glide.b_2.O(
            sdkInstance,
            context,
            "TriggerEvaluator_3.0.0_TriggerEvaluatorStateObserver",
            CampaignMigration(2),
            data
          )
        }
        else -> {}
      }
    } catch (t: Throwable) {
      sdkInstance.logger.log(1, t) { "onStateChanged(): " }
    }
  }

  private fun resetState() {
    try {
      sdkInstance.logger.log { "resetState(): " }
      // All four caches are keyed by this instance's id, so entries for other instances stay.
      val appId = sdkInstance.instanceConfig.instanceId
      componentCache.remove(appId)
      pathCache.remove(appId)
      moduleCache.remove(appId)
      // Removals run in order, so an exception part-way skips the remaining caches.
      instanceCache.remove(appId)
    } catch (t: Throwable) {
      sdkInstance.logger.log(1, t) { "resetState(): " }
    }
  }

  companion object {
    /**
     * Companion-level, so all observers share one cache; the logger field aliases this same
     * object.
     */
    private val instanceCache = InstanceCache(2)

    /** [instanceCache] under the name the module's setup registers in. */
    @JvmField
    val logger: InstanceCache = instanceCache
  }
}
