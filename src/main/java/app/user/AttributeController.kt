package app.user

import android.content.Context
import app.sdk.SdkComponents

/** Tracks the instance's user attributes. */
class AttributeController(val context: Context?, val sdkInstance: SdkComponents)
