package app.media

import android.content.Context
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory
import logger.Logger2
import sdk.config.RemoteConfigLogMessage

/**
 * The config handler's sync (SdkFacade kind 22): the instance's config is fetched from the SDK
 * backend and stored by the instance's repository, then loaded into the instance as [SdkFacade.loadRemoteConfig] reads it.
 */
fun SdkFacade.syncConfig(context: Context, sdkInstance: SdkComponents) {
    try {
        Logger2.logTagged(sdkInstance.getDataController(), 0, null, null, RemoteConfigLogMessage(this, 4), 7)
        if (sdkInstance.instanceConfig.appId.isBlank()) {
            Logger2.logTagged(sdkInstance.getDataController(), 1, null, null, RemoteConfigLogMessage(this, 3), 6)
            return
        }
        if (CrashReporterFactory.getRepository(context, sdkInstance).syncConfig()) {
            sdkInstance.remoteConfig = loadRemoteConfig(context, sdkInstance)
        }
    } catch (t: Throwable) {
        Logger2.logTagged(sdkInstance.getDataController(), 1, t, null, RemoteConfigLogMessage(this, 2), 4)
    }
}
