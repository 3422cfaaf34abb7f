package app.tasks3

import app.inapp.log2.ComponentHolder
import model.OrientationStore

/** What the configuration change handler knows of the screens: each activity's last orientation, by its class name. */
internal val ComponentHolder.configChangeMeta: Map<String, Int>
    get() = (target as OrientationStore).orientations
