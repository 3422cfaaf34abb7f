/*
 * Keeps an instance's SDK status and data tracking choice in its repository's key-value store;
 * getState builds it over that store and keeps it in an instance cache by instance id. The status
 * is stored as JSON text, and tracking is stored inverted, as an opt-out flag.
 */
package app.sdk2

import android.content.Context
import app.sdk.ConsentRequest
import app.sdk.SdkComponents
import app.security2.SecurePreferences
import cache.InstanceCache
import kotlinx.serialization.json.Json

/** The SDK status and data tracking state that the app sets for an instance, as stored. */
class ModuleState(private val preferences: SecurePreferences) {
    /**
     * With nothing stored the SDK counts as enabled, so an instance starts on until
     * setSdkEnabled(false) is called.
     */
    fun getSdkStatus(): ConsentRequest =
        preferences.getString(SDK_STATUS, null)?.let { Json.decodeFromString(ConsentRequest.serializer(), it) } ?: ConsentRequest(true)

    fun setSdkEnabled(enabled: Boolean) =
        preferences.putString(SDK_STATUS, Json.encodeToString(ConsentRequest.serializer(), ConsentRequest(enabled)))

    /**
     * A missing opt-out flag reads as false, so tracking is on until setDataTrackingEnabled(false)
     * stores true.
     */
    fun isDataTrackingEnabled(): Boolean = !preferences.getBoolean(DATA_TRACKING_OPT_OUT, false)

    /** Kept as the opt-out that the store's tracking state (PreferenceStore.getTrackingState) reads. */
    fun setDataTrackingEnabled(enabled: Boolean) = preferences.putBoolean(DATA_TRACKING_OPT_OUT, !enabled)

    companion object {
        private const val SDK_STATUS = "feature_status"
        private const val DATA_TRACKING_OPT_OUT = "trackingOptOut"

        @JvmField
        val instanceCache = InstanceCache(7)

        @JvmStatic
        fun getState(context: Context, sdkInstance: SdkComponents): ModuleState =
            instanceCache.getOrCreate(sdkInstance.instanceConfig.instanceId) {
                ModuleState(CrashReporterFactory.getRepository(context, sdkInstance).storage.local.accessor.keyValueStore)
            } as ModuleState
    }
}
