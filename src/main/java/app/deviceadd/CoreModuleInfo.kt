package app.deviceadd

import android.content.Context
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory

/** Registers this device with the SDK backend for the instance; [deviceAddCall] is the call in flight. */
class CoreModuleInfo(@JvmField val sdkInstance: SdkComponents) {
    @JvmField
    @Volatile
    var deviceAddCall: Any? = null

    /** Forgets the registration in flight, so the next device add starts anew (after the user's data was deleted). */
    fun reset(@Suppress("UNUSED_PARAMETER") context: android.content.Context) {
        deviceAddCall = null
    }

    private fun store(context: Context) = CrashReporterFactory.getRepository(context, sdkInstance).repository.local.preferenceStore.keyValueStore

    /** The app came to the foreground: the device is registered unless the backend took its registration already. */
    fun retryDeviceRegistrationIfRequired(context: Context) {
        try {
            if (store(context).getBoolean("is_device_registered", false)) return
            sdkInstance.logger.log(message = DeviceAddLogMessage(this, 17))
            initiateDeviceAdd(context)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, DeviceAddLogMessage(this, 18))
        }
    }

    /** Starts the device add on the instance's task executor, unless the SDK is disabled or one is in flight. */
    fun initiateDeviceAdd(context: Context) {
        try {
            if (!sdkInstance.remoteConfig.sdkStatus.isEnabled) {
                sdkInstance.logger.log(message = DeviceAddLogMessage(this, 8))
                return
            }
            synchronized(this) {
                if (deviceAddCall != null) {
                    sdkInstance.logger.log(message = DeviceAddLogMessage(this, 11))
                    return
                }
                sdkInstance.logger.log(message = DeviceAddLogMessage(this, 12))
                val call = Runnable { deviceAdd(context) }
                deviceAddCall = call
                sdkInstance.taskHandler.execute(call)
            }
            sdkInstance.logger.log(message = DeviceAddLogMessage(this, 14))
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, DeviceAddLogMessage(this, 13))
        }
    }

    /** Sends the device's registration ([core.sync.CrashReporter.syncDeviceInfo]); once the backend takes it, it is not sent again. */
    private fun deviceAdd(context: Context) {
        try {
            if (sdkInstance.instanceConfig.appId.isBlank()) {
                sdkInstance.logger.log(message = DeviceAddLogMessage(this, 0))
                return
            }
            if (CrashReporterFactory.getRepository(context, sdkInstance).syncDeviceInfo(context)) {
                store(context).putBoolean("is_device_registered", true)
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, DeviceAddLogMessage(this, 16))
        } finally {
            deviceAddCall = null
        }
    }
}
