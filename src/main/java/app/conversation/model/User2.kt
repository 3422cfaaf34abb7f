package app.conversation.model

/** A user as requests send it: the name it signs in with and its credential, if any. */
class User2(val username: String, private val credential: AuthCredential?) {
    fun authentication(): AuthCredential? = credential
}
