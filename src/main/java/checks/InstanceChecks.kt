@file:JvmName("InstanceChecks")

package checks

import app.sdk.SdkComponents

/** Whether the remote config leaves the SDK enabled for the instance. */
fun isInstanceEnabled(sdkInstance: SdkComponents): Boolean = sdkInstance.remoteConfig.sdkStatus.isEnabled

/** Whether data may be tracked for the current user: always, unless user state checks are on and the instance's blocker holds it. */
fun isUserContextValid(sdkInstance: SdkComponents): Boolean =
    !sdkInstance.remoteConfig.userStateConfig.isEnabled ||
        mellator.BlockerManager(sdkInstance).isNotBlocked(com.moengage.core.internal.model.initialisation.OperationBlocker.USER_STATE_CONTEXT_INVALID)
