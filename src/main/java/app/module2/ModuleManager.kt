package app.module2

import android.content.Context
import app.sdk.SdkComponents

/** The module manager that the component factory builds for an SDK instance (type 5). */
class ModuleManager(val context: Context, val sdkInstance: SdkComponents)
