package zendesk.conversationkit.android.internal

import keyvalue.KeyValueStorage

/** The conversation kit's own storage, kept in [storage]; [g] is the name it is stored under. */
class Y_2(@JvmField val storage: KeyValueStorage) {
    companion object {
        @JvmField
        val g = "zendesk.conversationkit"
    }
}
