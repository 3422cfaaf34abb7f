package comparison

/** One number of an attribute, compared against a filter's values. */
class NumericComparison(val value: Double) {
    /** Whether the value lies in the range from [lowerBound] to [upperBound], both included. */
    fun matches(lowerBound: Double, upperBound: Double): Boolean = value >= lowerBound && value <= upperBound
}
