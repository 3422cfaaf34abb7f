package app.sdk

import android.net.Uri
import android.os.Bundle

/** An activity the app started: its class name, the intent's data and its extras, read on the callback thread. */
data class ActivityData2(val activityName: String, val uri: Uri?, val extras: Bundle?)
