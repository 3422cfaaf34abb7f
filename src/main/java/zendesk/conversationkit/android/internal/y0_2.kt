package zendesk.conversationkit.android.internal

import java.io.File

/** An attachment ([a], the downloaded file) of the conversation [b] is to be opened. */
class y0_2(@JvmField val a: File, @JvmField val b: String)
