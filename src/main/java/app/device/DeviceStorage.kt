package app.device

/** Where the instance keeps this device's id ([player.UserStore]), under the name the in-app helpers use. */
typealias DeviceStorage = player.UserStore
