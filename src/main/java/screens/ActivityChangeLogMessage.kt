package screens

import android.app.Activity

/** Log text: the activity an orientation change is handled for. */
class ActivityChangeLogMessage(private val source: Any?, private val notifyInstances: Boolean, private val activity: Activity) : () -> Any? {
    override fun invoke(): Any? =
        "InApp_11.2.0_ConfigurationChangeHandler onConfigurationChanged() : activity: ${activity.javaClass.name}, notify instances: $notifyInstances"
}
