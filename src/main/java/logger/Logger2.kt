package logger

import android.util.Log

/**
 * The SDK's logger. Levels run from 1 (error) to 5 (verbose); 0 means no log. A message is a
 * function object, built only when the line is written.
 *
 * The static forms take the logger first and, as their last argument, a mask of the arguments
 * left at their default: bit 0 the level (then 3, info), bit 1 the throwable.
 */
open class Logger2 @JvmOverloads constructor(
    @Suppress("UNUSED_PARAMETER") source: Any? = null,
) {

    /** Writes one line at [level]; a level below 1 writes nothing. */
    fun log(level: Int = DEFAULT_LEVEL, throwable: Throwable? = null, message: () -> Any?) {
        write(level, throwable, null, message)
    }

    /** Writes one line at [level] followed by the data that [logData] gives. */
    fun log(level: Int = DEFAULT_LEVEL, throwable: Throwable? = null, logData: () -> Any?, message: () -> Any?) {
        write(level, throwable, null) { "${message()} ${logData()}" }
    }

    /** Same as [log]. */
    fun print(level: Int = DEFAULT_LEVEL, throwable: Throwable? = null, message: () -> Any?) {
        write(level, throwable, null, message)
    }

    internal fun write(level: Int, throwable: Throwable?, tag: Any?, message: () -> Any?) {
        if (level < 1) return
        val text = try {
            message().toString()
        } catch (t: Throwable) {
            "message failed: $t"
        }
        val tagText = when (tag) {
            null -> TAG
            is Function0<*> -> tag().toString()
            else -> tag.toString()
        }
        val priority = when (level) {
            1 -> Log.ERROR
            2 -> Log.WARN
            3 -> Log.INFO
            4 -> Log.DEBUG
            else -> Log.VERBOSE
        }
        val line = if (throwable == null) text else text + "\n" + Log.getStackTraceString(throwable)
        Log.println(priority, tagText, line)
    }

    companion object {
        const val DEFAULT_LEVEL = 3
        private const val TAG = "SdkLogger"

        private fun emit(logger: Logger2?, level: Int, throwable: Throwable?, tag: Any?, message: () -> Any?, mask: Int) {
            val l = if (mask and 1 != 0) DEFAULT_LEVEL else level
            val t = if (mask and 2 != 0) null else throwable
            (logger ?: Logger2()).write(l, t, tag, message)
        }

        /** Logger first, then level, throwable, tag, message and the default mask. */
        @JvmStatic
        fun log(
            logger: Logger2?,
            level: Int = DEFAULT_LEVEL,
            throwable: Throwable? = null,
            tag: Any? = null,
            message: () -> Any?,
            mask: Int = 0,
        ) = emit(logger, level, throwable, tag, message, mask)

        /** Logger first, then level, throwable, message and the default mask (no tag). */
        @JvmStatic
        fun log(logger: Logger2?, level: Int, throwable: Throwable?, message: () -> Any?, mask: Int) =
            emit(logger, level, throwable, null, message, mask)

        /** Writes [logMessage] at the default level. */
        @JvmStatic
        fun log(logger: Logger2?, logMessage: () -> Any?) =
            emit(logger, DEFAULT_LEVEL, null, null, logMessage, 0)

        @JvmStatic
        fun a(logger: Logger2?, level: Int, throwable: Throwable?, message: () -> Any?, mask: Int) =
            emit(logger, level, throwable, null, message, mask)

        @JvmStatic
        fun b(logger: Logger2?, level: Int, throwable: Throwable?, tag: Any?, message: () -> Any?, mask: Int) =
            emit(logger, level, throwable, tag, message, mask)

        @JvmStatic
        fun print(logger: Logger2?, level: Int, throwable: Throwable?, tag: Any?, message: () -> Any?, mask: Int) =
            emit(logger, level, throwable, tag, message, mask)

        @JvmStatic
        fun logTagged(logger: Logger2?, level: Int, throwable: Throwable?, tag: Any?, message: () -> Any?, mask: Int) =
            emit(logger, level, throwable, tag, message, mask)

        @JvmStatic
        fun logDetailed(logger: Logger2?, level: Int, throwable: Throwable?, tag: Any?, message: () -> Any?, mask: Int) =
            emit(logger, level, throwable, tag, message, mask)

        @JvmStatic
        fun logError(logger: Logger2?, level: Int, throwable: Throwable?, tag: Any?, message: () -> Any?, mask: Int) =
            emit(logger, level, throwable, tag, message, mask)

        @JvmStatic
        fun logMessage(logger: Logger2?, level: Int, throwable: Throwable?, message: () -> Any?, mask: Int) =
            emit(logger, level, throwable, null, message, mask)

        /** print with the logger first, then level, throwable, message and the default mask (no tag). */
        @JvmStatic
        fun print(logger: Logger2?, level: Int, throwable: Throwable?, message: () -> Any?, mask: Int) =
            emit(logger, level, throwable, null, message, mask)

        /** The level that the SDK-wide logger lines below take when none is given. */
        @JvmStatic
        val level: Int
            get() = DEFAULT_LEVEL

        /** Writes one line through the SDK-wide logger, which belongs to no instance. */
        fun log(level: Int = DEFAULT_LEVEL, throwable: Throwable? = null, message: () -> Any?) =
            emit(null, level, throwable, null, message, 0)

        /** Same as the SDK-wide [log]. */
        fun print(level: Int = DEFAULT_LEVEL, throwable: Throwable? = null, message: () -> Any?) =
            emit(null, level, throwable, null, message, 0)

        /** The SDK-wide [print] with a mask (bit 1: the default level, bit 2: no throwable). */
        fun print(level: Int, throwable: Throwable?, message: () -> Any?, mask: Int) =
            emit(null, level, throwable, null, message, mask)

        /** The SDK-wide [print] with a tag and a mask. */
        fun print(level: Int, throwable: Throwable?, tag: Any?, message: () -> Any?, mask: Int) =
            emit(null, level, throwable, tag, message, mask)

        /** The SDK-wide logger: level, throwable, tag, message and the default mask. */
        @JvmStatic
        fun log(level: Int, throwable: Throwable?, tag: Any?, message: () -> Any?, mask: Int) =
            emit(null, level, throwable, tag, message, mask)

        @JvmStatic
        fun logWithModule(logger: Logger2?, level: Int = DEFAULT_LEVEL, tr: Throwable? = null, msg: () -> Any?) =
            emit(logger, level, tr, null, msg, 0)
    }
}
