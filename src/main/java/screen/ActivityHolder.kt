package screen

import android.app.Activity

/** The activity a screen's texts are read from. */
class ActivityHolder(@JvmField val activity: Activity)
