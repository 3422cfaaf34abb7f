package app.inapp.log

import instance.PlatformHolder

/**
 * The test in-app session's event processing for an SDK instance ([sdkInstance], an
 * app.sdk.SdkComponents); its steps are app.inapp.log2.NortaVanEvents' functions, and its log
 * lines TestEventProcessorLogMessage and TestEventDataLogMessage.
 */
class NortaVanEventProcessor(@JvmField val sdkInstance: PlatformHolder)
