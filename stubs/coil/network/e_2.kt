// Stands in for coil's network observer under its obfuscated name (coil is served, but holds no such name): whether
// the device is online (a), and shutdown.
package coil.network

interface e_2 {
    fun a(): Boolean

    fun shutdown()
}
