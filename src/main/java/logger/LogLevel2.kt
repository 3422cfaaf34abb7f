package logger

import kotlinx.serialization.Serializable

/**
 * The [LogLevel2] class represents the level of a log message within the SDK.
 */
@Serializable(with = LogLevelSerializer::class)
class LogLevel2(val level: Int) : Comparable<LogLevel2> {

    /**
     * Compares this LogLevel with another for ordering purposes.
     *
     * @param other The other LogLevel to compare with.
     * @return A negative number, zero or a positive number as this level is lower than, equal to
     *          or higher than the other level.
     */
    override fun compareTo(other: LogLevel2) = level.compareTo(other.level)

    /**
     * Checks if another object is equal to this LogLevel.
     *
     * @param other The other object to compare with.
     * @return Boolean indicating whether this LogLevel is equal to the other object.
     */
    override fun equals(other: Any?): Boolean {
        // Equality depends only on the numeric level.
        return when (other) {
            is LogLevel2 -> other.level == this.level
            else -> false
        }
    }

    /**
     * Generates a hash code for this LogLevel based on its level value.
     *
     * @return The hash code of this LogLevel.
     */
    override fun hashCode(): Int {
        // Consistent with equals, so levels with the same number hash alike.
        return level.hashCode()
    }

    /**
     * Returns a string representation of this LogLevel.
     *
     * @return A string describing the log level.
     */
    override fun toString(): String {
        // ERROR prints as "PlatformLogLevel(level=1)".
        return levelToString(level)
    }

    /**
     * Companion object holding the error log level and a utility function to convert log levels to strings.
     */
    companion object {
        // Level used for error logs
        val ERROR = LogLevel2(1)

        /**
         * Converts a log level integer to a human-readable string.
         *
         * @param level The log level to convert.
         * @return A string representing the log level.
         */
        @JvmStatic
        fun levelToString(level: Int) = "PlatformLogLevel(level=$level)"
    }
}
