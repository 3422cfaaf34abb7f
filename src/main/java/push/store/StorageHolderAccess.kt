package push.store

import app.sdk.SdkComponents
import inapp.InAppManager
import provider.DbProvider

/** The SDK instance that a storage holder was built for (its secondary part). */
internal val InAppManager.sdkInstance: Any? get() = secondary

/** The database of the holder's SDK instance. */
internal val InAppManager.dbProvider: Any get() = DbProvider(context, secondary as SdkComponents)
