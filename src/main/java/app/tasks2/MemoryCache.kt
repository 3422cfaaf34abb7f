package app.tasks2

import app.sdk.SdkComponents
import java.util.Collections

/** The notification tags being shown now, per instance; dismiss ends one's showing. */
class MemoryCache(private val sdkInstance: SdkComponents) {
    fun dismiss(tag: String?) {
        if (tag == null) return
        inProgress.remove(sdkInstance.instanceConfig.instanceId + "/" + tag)
    }

    companion object {
        @JvmField
        val inProgress: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())
    }
}
