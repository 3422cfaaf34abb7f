package app.midavik

import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Frequency data tracked on the device.
 *
 * @property lastUpdateTime The timestamp of the last update, `-1` by default.
 * @property deviceFrequency [FrequencyStats] keyed by two levels of string keys, empty by default.
 */
@Serializable(with = DeviceLevelFrequencyDataSerializer::class)
internal data class DeviceLevelFrequencyData(
    val lastUpdateTime: Long = -1L,
    val deviceFrequency: Map<String, Map<String, FrequencyStats>> = emptyMap()
) {

  companion object {

    /**
     * Only slot 1 (frequency_data) is filled; slot 0 stays null because the Long element uses the
     * built-in serializer. PUBLICATION may build the serializer more than once under contention,
     * but every caller sees the same stored result.
     */
    internal val lazySerializers = arrayOfNulls<Lazy<KSerializer<*>>?>(2).apply {
      this[1] = lazy(LazyThreadSafetyMode.PUBLICATION) {
        with(ProviderFunction(1)) { invoke() as KSerializer<*> }
      }
    }
  }
}
