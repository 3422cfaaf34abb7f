package app.action

/** The SDK's pair class under the name the storage callers use. */
typealias ActionHandler = app.exchange.ActionHandler
