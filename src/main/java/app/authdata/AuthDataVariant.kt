package app.authdata

/** The one kind of [AuthData] that the sealed serializer knows; it carries nothing else. */
class AuthDataVariant : AuthData() {
    override fun equals(other: Any?): Boolean = other is AuthDataVariant

    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = "AuthDataVariant"
}
