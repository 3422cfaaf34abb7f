package player

import android.content.Context
import app.preferences.PreferenceStore
import app.sdk.SdkComponents
import app.sdk.StoredAttribute
import app.storage.entity.AttributeEntity
import app.storage.StorageDao
import java.util.UUID

/** The instance's user: its unique id and the id of this device, kept as user attributes. */
class UserStore(context: Context, storage: PreferenceStore, sdkInstance: SdkComponents) {
    private val attributes = StorageDao(context, storage, sdkInstance)

    fun getCurrentUserId(): String? = attributes.getUserAttribute(UNIQUE_ID)?.value

    /** The device's id, made and kept on first use (one thread at a time, so that two first uses make one). */
    fun getDeviceId(): String = synchronized(UserStore) {
        attributes.getUserAttribute(DEVICE_ID)?.value
            ?: UUID.randomUUID().toString().also { attributes.saveUserAttribute(StoredAttribute(DEVICE_ID, it)) }
    }

    /** Stores an attribute of the user by its name. */
    fun save(attribute: AttributeEntity) = attributes.saveUserAttribute(StoredAttribute(attribute.name, attribute.value))

    companion object {
        const val UNIQUE_ID = "USER_ATTRIBUTE_UNIQUE_ID"
        const val DEVICE_ID = "APP_UUID"
    }
}
