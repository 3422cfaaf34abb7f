package persistence

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.KSerializer
import storage.StorageConverter

/** Makes the key-value storages that the SDK's parts keep their data in. */
object StorageFactory {
    /**
     * A storage under [namespace] that writes values as text through [converter]; [settings] says
     * how the integrator set storage up.
     */
    @JvmStatic
    fun create(namespace: String, context: Context, converter: StorageConverter, settings: Any?): Storage =
        Storage(context.getSharedPreferences(namespace, Context.MODE_PRIVATE), converter)

    class Storage(private val preferences: SharedPreferences, private val converter: StorageConverter) {
        fun <T> get(key: String, serializer: KSerializer<T>): T? =
            preferences.getString(key, null)?.let { converter.deserialize(it, serializer) }

        fun <T> set(key: String, value: T?, serializer: KSerializer<T>) {
            preferences.edit().apply {
                if (value == null) remove(key) else putString(key, converter.serialize(value, serializer))
            }.apply()
        }

        fun clear() {
            preferences.edit().clear().apply()
        }
    }
}
