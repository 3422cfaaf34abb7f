package v2

import android.os.Bundle

/** Gives the state it keeps as a [Bundle] when the state is saved. */
fun interface BundleProvider {
    fun toBundle(): Bundle
}
