package app.message

/** A message receipt's rendering (MessageReceiptMapper's name for it). */
typealias MessageRendering = app.ui.receipt.ReceiptViewRendering
