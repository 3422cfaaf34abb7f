package messages

/** A fixed log line chosen by [kind]. */
class ConstantLogMessage(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        13 -> "Core_UserIdentityHandler syncUidAttribute() : remote config synced"
        else -> "Core : "
    }
}
