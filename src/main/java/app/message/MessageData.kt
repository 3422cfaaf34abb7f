package app.message

/** A message receipt's state (MessageReceiptMapper's name for it). */
typealias MessageData = app.ui.receipt.ReceiptState
