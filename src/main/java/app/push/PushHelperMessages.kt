package app.push

/** Log text of [PushHelper]: 7 its app-open failure. */
class PushHelperMessages(val helper: PushHelper, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        7 -> "PushBase_10.1.0_PushHelper onAppOpen() : "
        else -> "PushBase_10.1.0_PushHelper : "
    }
}
