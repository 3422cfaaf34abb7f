package core

import java.util.concurrent.Executors

/**
 * An analytics client's device id: [checkEnabled] tells whether the client is set up for a call,
 * and [post] runs work on the client's own thread.
 */
class DeviceIdManager(var enabled: Boolean = true) {
    @Volatile
    var deviceId: String? = null
    private val thread = Executors.newSingleThreadExecutor()

    fun checkEnabled(caller: String): Boolean = enabled

    fun post(task: Runnable) {
        thread.execute(task)
    }

    companion object {
        private val BLOCKED = setOf("", "9774d56d682e549c", "unknown", "000000000000000", "Android", "DEFACE", "00000000-0000-0000-0000-000000000000")

        /** Device ids that are known to be shared by many devices, and so never used. */
        @JvmStatic
        fun blockedDeviceIds(): Set<String> = BLOCKED
    }
}
