package loading

import java.io.IOException

/** Throws the error that stopped loading, if there is one. */
interface ErrorThrower {
    @Throws(IOException::class)
    fun maybeThrowError()
}
