package zendesk.conversationkit.android.internal.proactivemessaging

import keyvalue.KeyValueStorage

/** The conversation kit's storage of proactive messaging data, kept in [storage]. */
class a_2(@JvmField val storage: KeyValueStorage)
