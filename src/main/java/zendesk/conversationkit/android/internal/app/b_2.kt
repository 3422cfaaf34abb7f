package zendesk.conversationkit.android.internal.app

import keyvalue.KeyValueStorage

/** The conversation kit's storage of one app's data, kept in [storage]. */
class b_2(@JvmField val storage: KeyValueStorage)
