package app.sdk

import android.net.Uri
import android.os.Bundle

/** An activity that started: its class name, the data uri of its intent and the intent's extras. */
data class ActivityData(val activityName: String, val uri: Uri?, val bundle: Bundle?)
