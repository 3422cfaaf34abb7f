// Stands in for coil's network observer under its obfuscated name (coil is not served): whether
// the device is online (a), and shutdown.
package coil.network

interface e_2 {
    fun a(): Boolean

    fun shutdown()
}
