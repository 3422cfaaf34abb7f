package core

/** Kind 1 sets [manager]'s device id to [deviceId]. */
class DeviceIdTask(val owner: DeviceIdManager, val manager: DeviceIdManager, val deviceId: String, val kind: Int) : Runnable {
    override fun run() {
        manager.deviceId = deviceId
    }
}
