package deletion

import app.sdk.SdkComponents

/** Whether a deletion of the instance's user is under way (data writes wait for it). */
class UserDeletionTracker(val sdkInstance: SdkComponents) {
    @Volatile
    var isDeletionInProgress = false
}
