package app.module

import android.content.Context
import app.sdk.SdkComponents

/** The module handler that the component factory builds for an SDK instance (type 4). */
class ModuleHandler(val context: Context, val sdkInstance: SdkComponents)
