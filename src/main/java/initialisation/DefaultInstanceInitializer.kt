package initialisation

import android.app.Application
import app.dispatch3.DataCenter
import app.sdkinit.SdkConfig
import app.sdkinit.SdkInitializer
import com.moengage.core.model.SdkState
import kotlinx.datetime.internal.format.l_2

/**
 * Sets up the default SDK instance from the app id that the app's resources name, on the default
 * data centre, with the SDK enabled.
 */
object DefaultInstanceInitializer {
    private val initializer = SdkInitializer(0)

    /** The id of the instance set up; null when the resources name no app id or it could not be registered. */
    fun initialise(application: Application): String? {
        val appId = l_2.q(application) ?: return null
        return initializer.initialise(SdkConfig(appId, DataCenter(dc = "dc1")), application, SdkState.ENABLED)
            ?.instanceConfig?.instanceId
    }
}
