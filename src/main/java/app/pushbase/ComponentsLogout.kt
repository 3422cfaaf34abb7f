package app.pushbase

import android.content.Context
import app.inapp.log2.InAppInstanceRegistry
import app.sdk2.CoreComponents
import app.tasks2.InstanceCaches

/** The part of the instance's core that the logout hands on to: the components themselves. */
internal val CoreComponents.handler: Lazy<CoreComponents> get() = lazyOf(this)

/** After a logout, the modules drop the user's data: the in-app module logs out, the push module empties its tables. */
internal fun CoreComponents.onLogout(context: Context) {
    InAppInstanceRegistry.getController(sdkInstance).logout(context)
    InstanceCaches.getComponent(context, sdkInstance).clearTables()
}
