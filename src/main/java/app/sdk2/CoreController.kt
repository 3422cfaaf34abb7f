package app.sdk2

import app.sdk.SdkComponents

/** The instance's core controller. */
class CoreController(@JvmField val sdkInstance: SdkComponents)
