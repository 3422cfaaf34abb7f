package resize

import app.nudge2.NudgeRect

/** Holds the rect updaters and the rects a nudge is resized between. */
class NudgeResizeHandler {
    var fixedSizeUpdater: ((NudgeRect) -> Unit)? = null
    var wrapHeightUpdater: ((NudgeRect) -> Unit)? = null
    var initialRect: NudgeRect? = null
    var currentRect: NudgeRect? = null
    var enabled = false
}
