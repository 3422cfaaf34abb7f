package app.util

/** The nearest whole number, halves rounded up (1.5 gives 2). */
fun roundFloatToInt(value: Float): Int = Math.round(value)
