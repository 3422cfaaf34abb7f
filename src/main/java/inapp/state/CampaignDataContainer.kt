package inapp.state

import app.inapp.log2.InAppInstanceRegistry
import app.midavik.DeviceLevelFrequencyData
import app.midavik.FrequencyStats
import app.midavik.MidaVikSettings
import app.nortavan.model.NortaVanMeta
import app.params.ParamsHolder
import app.preferences.PreferenceStore
import app.sdk.SdkComponents
import com.moengage.core.internal.model.DataClearRequestTriggerPoint
import coreutils.JsonConfig
import inapp.InAppManager
import kotlinx.serialization.KSerializer
import storage.DataAccessor

/**
 * The in-app repository of an SDK instance: the module's data kept in the instance's key-value
 * store ([inAppManager]'s store), and the remote side ([remoteRepository]). Callers reach the
 * local side under several names ([localRepository], [campaignCache]); all are this object.
 */
class CampaignDataContainer(
    val inAppManager: InAppManager,
    val remoteRepository: ParamsHolder,
    val sdkInstance: SdkComponents,
) {
    internal val store: PreferenceStore get() = inAppManager.secondary as PreferenceStore

    val localRepository: CampaignDataContainer get() = this
    val campaignCache: CampaignDataContainer get() = this
    val dataAccessor: DataAccessor get() = store.dataAccessor

    /** Whether the SDK and its in-app module are enabled for the instance. */
    fun isEnabled(): Boolean =
        sdkInstance.remoteConfig.sdkStatus.isEnabled && sdkInstance.remoteConfig.moduleStatus.isInAppEnabled

    /** The stored test in-app session, or null when none is stored or it can't be read. */
    internal fun getSessionMeta(): NortaVanMeta? = read(TEST_INAPP_META, NortaVanMeta.serializer())

    fun storeNortaVanMeta(meta: String) = store.keyValueStore.putString(TEST_INAPP_META, meta)

    /** The test in-app session under way in this process. */
    internal fun getActiveTestSession(): NortaVanMeta? = InAppInstanceRegistry.getCampaignState(sdkInstance).nortaVanMeta

    internal fun getDeviceLevelCappingData(): DeviceLevelFrequencyData? =
        read(DEVICE_FREQUENCY_DATA, DeviceLevelFrequencyData.serializer())

    internal fun getSessionFrequencyCappingData(): FrequencyStats? =
        read(SESSION_FREQUENCY_DATA, FrequencyStats.serializer())

    fun getDeviceSettings(): MidaVikSettings? = read(FREQUENCY_CAPPING_SETTINGS, MidaVikSettings.serializer())

    /** Keeps the frequency-capping settings that the meta sync received. */
    internal fun storeDeviceSettings(settings: MidaVikSettings) =
        store.keyValueStore.putString(FREQUENCY_CAPPING_SETTINGS, JsonConfig.json.encodeToString(MidaVikSettings.serializer(), settings))

    internal fun storeDeviceFrequency(data: DeviceLevelFrequencyData) =
        store.keyValueStore.putString(DEVICE_FREQUENCY_DATA, JsonConfig.json.encodeToString(DeviceLevelFrequencyData.serializer(), data))

    /** Keeps the counts of the in-apps shown in this session (a new session drops them). */
    internal fun storeSessionFrequency(stats: FrequencyStats) =
        store.keyValueStore.putString(SESSION_FREQUENCY_DATA, JsonConfig.json.encodeToString(FrequencyStats.serializer(), stats))

    /** Deletes the module's stored data. */
    fun clear() {
        sdkInstance.logger.log(message = RepositoryLogMessage(this, 2))
        for (key in listOf(TEST_INAPP_META, DEVICE_FREQUENCY_DATA, SESSION_FREQUENCY_DATA, FREQUENCY_CAPPING_SETTINGS)) {
            store.keyValueStore.removeKey(key)
        }
    }

    /** Drops the test in-app session's events that wait for the sync. */
    fun clearTestEvents() = InAppInstanceRegistry.getCampaignState(sdkInstance).eventLog.clear()

    /** Deletes the stored data and forgets the campaigns held in memory, for [triggerPoint]. */
    fun clearData(triggerPoint: DataClearRequestTriggerPoint) {
        sdkInstance.logger.log { "InApp_InAppRepository clearData() : $triggerPoint" }
        clear()
        val state = InAppInstanceRegistry.getCampaignState(sdkInstance)
        state.generalCampaigns = emptyList()
        state.campaignsById.clear()
        state.nortaVanMeta = null
    }

    private fun <T> read(key: String, serializer: KSerializer<T>): T? = try {
        store.keyValueStore.getString(key, null)?.let { JsonConfig.json.decodeFromString(serializer, it) }
    } catch (throwable: Throwable) {
        sdkInstance.logger.log(1, throwable) { "InApp_InAppRepository read() : $key" }
        null
    }

    private companion object {
        const val TEST_INAPP_META = "test_inapp_meta"
        const val SESSION_FREQUENCY_DATA = "inapp_frequency_capping_session_data"
        const val DEVICE_FREQUENCY_DATA = "inapp_device_frequency_capping_data"
        const val FREQUENCY_CAPPING_SETTINGS = "inapp_frequency_capping_settings"
    }
}
