package identity

import com.moengage.core.model.IntegrationPartner
import keyvalue.PreferenceStore
import org.json.JSONObject
import player.UserStore

/**
 * The user's identities as the instance keeps them: its unique id, its identifiers by name (and the
 * ones before their last change), and the ids its integration partners gave it.
 */
class IdentityStore(@JvmField val keyValueStore: PreferenceStore, private val userStore: UserStore) {
    fun getUniqueId(): String? = userStore.getCurrentUserId()

    fun getUserIdentifiers(): Map<String, String>? = readMap("core_user_identifiers")

    fun getPreviousIdentifiers(): Map<String, String>? = readMap("core_previous_user_identifiers")

    fun getPartnerId(partner: IntegrationPartner): String? =
        keyValueStore.storage.getString("core_partner_id_" + partner.name.lowercase(), null)

    private fun readMap(key: String): Map<String, String>? {
        val text = keyValueStore.storage.getString(key, null) ?: return null
        val json = JSONObject(text)
        return json.keys().asSequence().associateWith { json.getString(it) }.ifEmpty { null }
    }
}
