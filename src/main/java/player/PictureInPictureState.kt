package player

import android.app.Activity
import android.os.Handler

/** A player's picture-in-picture: the activity in that mode, and the check that watches it leave. */
class PictureInPictureState(
    @JvmField var activity: Activity?,
    @JvmField var pipHandler: Handler?,
    @JvmField var pipCheckTask: Runnable?,
)
