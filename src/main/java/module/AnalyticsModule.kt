package module

/**
 * The dependency module of the analytics kit, which provides its storage: the module instance that
 * the kit's graph is built with, [app.moengage.internal.MoEngageCallbackHandler].
 */
typealias AnalyticsModule = app.moengage.internal.MoEngageCallbackHandler
