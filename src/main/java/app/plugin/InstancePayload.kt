package app.plugin

import kotlinx.serialization.Serializable

/** The part of a plugin call's payload that names the SDK instance: "accountMeta" with its "appId". */
@Serializable
class InstancePayload(val accountMeta: AccountMeta = AccountMeta()) {
    @Serializable
    class AccountMeta(val appId: String? = null)
}
