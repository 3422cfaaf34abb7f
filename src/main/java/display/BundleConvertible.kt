package display

import android.os.Bundle

/** Writes itself into a [Bundle]. */
interface BundleConvertible {
    fun toBundle(): Bundle
}
