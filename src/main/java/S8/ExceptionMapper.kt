package S8

import java.security.MessageDigest

object ExceptionMapper {
    /** The form a crash trace is kept in once synced: its SHA-256, in hex. */
    @JvmStatic
    fun mapTrace(trace: String): String =
        MessageDigest.getInstance("SHA-256").digest(trace.toByteArray()).joinToString("") { "%02x".format(it) }
}
