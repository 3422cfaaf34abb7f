package app.inapp.log2

/** A log text of the in-app state about whether a nudge position is blocked by one at the bottom. */
class BlockedPositionMessage(private val position: Any?, private val isBlocked: Boolean, private val kind: Int) : () -> Any {
    override fun invoke(): Any = "InApp_11.2.0_InAppModuleManager isPositionBlockedByBottom() : position: $position, blocked: $isBlocked"
}
