package app.nudge2

/** The state a movable nudge keeps between resizes (type only so far). */
class NudgeState
