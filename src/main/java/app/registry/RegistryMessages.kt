package app.registry

/** Log texts of the SDK instance registry, chosen by kind. */
class RegistryMessages(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        19 -> "Core_SdkInstanceManager removeInstance() : removing the instance"
        20 -> "Core_SdkInstanceManager removeInstance() : instance removed"
        21 -> "Core_SdkInstanceManager removeInstance() : "
        else -> "Core_SdkInstanceManager : "
    }
}
