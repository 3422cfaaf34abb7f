package app.sync

/**
 * The connection whose settings StoreUpdate applies; ContextFunctions' first handler only takes it
 * as its accumulator.
 */
open class AnalyticsService
