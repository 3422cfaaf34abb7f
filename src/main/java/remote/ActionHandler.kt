package remote

/** The SDK's pair class under the name the chain and query callers use. */
typealias ActionHandler = app.exchange.ActionHandler
