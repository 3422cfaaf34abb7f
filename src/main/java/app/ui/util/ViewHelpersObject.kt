package app.ui.util

/** Helpers shared by views and comparators. */
object ViewHelpers {
    /** Compares two values of which either may be null; null sorts first. */
    @JvmStatic
    fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int = compareValues(a, b)
}
