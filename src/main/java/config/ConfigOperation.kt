package config

import app.sdk.SdkComponents

/** An operation on [sdkInstance]'s config; [kind] tells the operations apart. */
class ConfigOperation(@JvmField val sdkInstance: SdkComponents, @JvmField val kind: Int)
