/*
 * Reacts to lifecycle events for one SDK instance, and acts only on an SDK_ENABLED event. If that
 * event's isEnabled flag is false, it calls disableTracking, which tells the shared instance cache
 * that tracking is off for this instance's id. Otherwise it hands a TaskRunnable to the instance's
 * task executor. Both methods log before acting, and they catch any Throwable and log it rather
 * than pass it to the caller.
 */
package app.debug

import app.sdk.SdkComponents
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingState
import holders.InstanceCacheHolder
import logger.Logger2
import notifier.LifecycleEvent
import notifier.LifecycleListener
import tasks.TaskRunnable

internal class SdkTrackingHandler(val sdkInstance: SdkComponents) : LifecycleListener {
  override fun onEvent(data: LifecycleEvent) {
    val sdkInstance = sdkInstance
    try {
      Logger2.log(sdkInstance.logger, message = DebuggerLogMessage(this, 0))
      val trackingState = data.trackingState
      // Only SDK_ENABLED is acted on (SdkTrackingStateMap); every other state is ignored.
      when (trackingState) {
        SdkTrackingState.SDK_ENABLED -> {
          // An SDK_ENABLED event whose isEnabled flag is false takes the disable path and returns
          // before any task is queued.
          if (!data.isEnabled) {
            disableTracking()
            return
          }
          sdkInstance.taskExecutor.h(TaskRunnable(this, 4))
        }
        else -> {}
      }
      return
    } catch (t: Throwable) {
      Logger2.log(sdkInstance.logger, 1, t, message = DebuggerLogMessage(this, 1))
    }
  }

  fun disableTracking() {
    val sdkInstance = sdkInstance
    try {
      Logger2.log(sdkInstance.logger, message = DebuggerLogMessage(this, 2))
      InstanceCacheHolder.instanceCache.onTrackingDisabled(instanceId = sdkInstance.instanceConfig.instanceId)
    } catch (t: Throwable) {
      Logger2.log(sdkInstance.logger, 1, t, message = DebuggerLogMessage(this, 3))
    }
  }

}
