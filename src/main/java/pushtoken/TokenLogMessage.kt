package pushtoken

/** Log text of a push token's registration. */
class TokenLogMessage(private val handler: TokenRegistrationHandler, private val kind: Int) : functions.LogMessageSupplier {
    override fun invoke(): Any = "Core_TokenRegistrationHandler registerToken() : "
}
