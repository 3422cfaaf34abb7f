package registry

import android.content.Context
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory
import identity.SessionStore

/** An SDK instance's core stores as the campaign storage reads them: the user's identities and session. */
class CoreRegistry(val repository: Stores) {
    class Stores(val identityStore: Any, val sessionStore: Any)

    companion object {
        @JvmStatic
        fun forInstance(context: Context, sdkInstance: SdkComponents): CoreRegistry {
            val reporter = CrashReporterFactory.getRepository(context, sdkInstance)
            return CoreRegistry(
                Stores(
                    reporter.repositories.identity,
                    SessionStore(reporter.repository.local.preferenceStore.preferences),
                ),
            )
        }
    }
}
