package app.inapp.log2

import android.content.Context
import app.sdk.SdkComponents

/** What a module's parts (the trigger evaluator's per-module state) are made with: the app's context and the SDK instance. */
class ModuleContext(val context: Context, val sdkInstance: SdkComponents)
