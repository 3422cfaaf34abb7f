package app.exchange

/** The SDK's pair class ([app.action.ActionHandler]) under the name the network and database callers use. */
typealias ActionHandler = app.action.ActionHandler
