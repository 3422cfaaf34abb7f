package plugin.base

/** The plugin part that hands the SDK's callbacks to the framework while one is attached. */
interface CallbackHandler
