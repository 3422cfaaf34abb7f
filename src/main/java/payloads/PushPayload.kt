package payloads

import moe.welrolor.AccountMeta

/** A push event's data for the Dart side: the account it belongs to and the push's values. */
class PushPayload(@JvmField val accountMeta: AccountMeta, @JvmField val payload: Map<String, Any>)
