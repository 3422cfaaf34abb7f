package app.common

/** A message receipt rendering's builder (MessageReceiptMapper's name for it). */
typealias ConversionListener = app.receiptbuilder.ReceiptRenderingBuilder
