package app.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.advertising.AdvertisingIdProvider
import app.init.LogMessageProvider
import app.midavik.ProviderFunction
import app.models.serializers.DeviceInfo
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory
import remote.SettingsRepository

/** The SDK's data helpers ("Core_DataUtils"). */
internal object DataUtils {
    /**
     * The device's info that its registration carries, with the advertising id that Play services give
     * ([AdvertisingIdProvider]); null when the init config turns device attribute tracking off or the user
     * opted out of data tracking. The carrier is read only when carrier tracking is on.
     */
    @JvmStatic
    fun getDeviceInfo(context: Context, sdkInstance: SdkComponents): DeviceInfo? = try {
        val tracking = sdkInstance.initConfig.trackingOptOutConfig
        val settings = CrashReporterFactory.getRepository(context, sdkInstance).repositories.settings as SettingsRepository
        if (!tracking.isDeviceAttributeTrackingEnabled) {
            sdkInstance.logger.log(message = ProviderFunction(12))
            null
        } else if (settings.getDevicePreferences().isDataTrackingOptedOut) {
            sdkInstance.logger.log(message = ProviderFunction(13))
            null
        } else {
            val metrics = context.resources.displayMetrics
            val adInfo = AdvertisingIdProvider.fetchAdvertisingId(context)
            val carrier = if (tracking.isCarrierTrackingEnabled) {
                context.getSystemService(TelephonyManager::class.java)?.networkOperatorName?.ifBlank { null }
            } else null
            DeviceInfo(
                Build.VERSION.SDK_INT, carrier, metrics.densityDpi, metrics.widthPixels, metrics.heightPixels,
                adInfo?.advertisingId, adInfo?.limitAdTrackingEnabled, getAndroidId(context, sdkInstance),
            )
        }
    } catch (t: Throwable) {
        sdkInstance.logger.log(1, t, ProviderFunction(11))
        null
    }

    /** The device's Android id ("Core_DeviceUtils getAndroidId()"), null when it can't be read. */
    private fun getAndroidId(context: Context, sdkInstance: SdkComponents): String? = try {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    } catch (t: Throwable) {
        sdkInstance.logger.log(1, t, LogMessageProvider(27))
        null
    }
}
