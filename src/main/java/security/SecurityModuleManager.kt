package security

import com.moengage.core.internal.security.SecurityHandler

/** Finds the optional security module once; null when the app does not carry it. */
object SecurityModuleManager {
    private val handler: SecurityHandler? by lazy {
        try {
            Class.forName("com.moengage.core.security.internal.SecurityHandlerImpl")
                .getDeclaredConstructor().newInstance() as SecurityHandler
        } catch (t: Throwable) {
            null
        }
    }

    @JvmStatic
    fun getSecurityHandler(): SecurityHandler? = handler
}
