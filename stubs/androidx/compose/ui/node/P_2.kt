// Stands in for an obfuscated name: the base of the SDK's network requests, holding the fields that
// every request copies from the one it is built from.
package androidx.compose.ui.node

open class P_2(
    /** The platform information (a PlatformInfo) whose OS type goes into request URLs. */
    @JvmField val e: Any?,
) {
    /** Copies the shared fields of [baseRequest]; every caller passes false for the flag. */
    constructor(baseRequest: P_2, @Suppress("UNUSED_PARAMETER") flag: Boolean) : this(baseRequest.e)
}
