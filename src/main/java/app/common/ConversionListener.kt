package app.common

import app.message.MessageData

/** A rendering's builder; of [kind] 10 it builds a message receipt's, from the state in [messageEnvelope]. */
class ConversionListener(val kind: Int) {
    var messageEnvelope: Any? = if (kind == 10) MessageData() else null
}
