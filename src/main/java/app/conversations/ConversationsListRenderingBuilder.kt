package app.conversations

import android.content.Context
import app.preferences.PreferenceStore
import app.sdk.SdkComponents

/** The local repository's store of the instance's key values, over [storage]. */
class ConversationsListRenderingBuilder(val context: Context, val storage: PreferenceStore, val sdkInstance: SdkComponents)
