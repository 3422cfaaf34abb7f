package app.auth

import app.preferences.PreferenceStore
import app.sdk.SdkComponents

/** The local repository's store of device attributes and user sessions, over [storage]. */
class ActionTask(val storage: PreferenceStore, val sdkInstance: SdkComponents)
