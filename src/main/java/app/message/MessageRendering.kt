package app.message

import app.common.ConversionListener

/** A message receipt's rendering: the [state] that its view draws. */
class MessageRendering(val state: MessageData) {
    /** From a receipt rendering's builder (kind 10), whose envelope holds the state. */
    constructor(builder: ConversionListener) : this(builder.messageEnvelope as MessageData)
}
