package app.user

import app.sdk.StoredAttribute
import app.storage.StorageDao
import core.sync.CrashReporter
import org.json.JSONObject
import player.UserStore

/**
 * The user's identities in the instance's preferences, as JSON objects under the keys that
 * identity.IdentityStore reads: the current ones and those they replaced.
 */
internal fun StorageDao.getUserData(): Map<String, String>? = readIdentities("core_user_identifiers")

internal fun StorageDao.storeIdentities(identities: Map<String, String?>) = writeIdentities("core_user_identifiers", identities)

internal fun StorageDao.storePreviousIdentities(identities: Map<String, String?>) =
    writeIdentities("core_previous_user_identifiers", identities)

/** Keeps [uniqueId] as the user's unique id attribute, which UserStore reads. */
internal fun CrashReporter.setUniqueId(uniqueId: String) =
    repository.local.saveUserAttribute(StoredAttribute(UserStore.UNIQUE_ID, uniqueId))

private fun StorageDao.readIdentities(key: String): Map<String, String>? {
    val text = preferenceStore.preferences.getString(key, null) ?: return null
    val json = JSONObject(text)
    return json.keys().asSequence().associateWith { json.getString(it) }
}

// Keys without a value are left out.
private fun StorageDao.writeIdentities(key: String, identities: Map<String, String?>) =
    preferenceStore.preferences.putString(key, JSONObject(identities.filterValues { it != null }).toString())
