@file:JvmName("IsoDates")

package utils

/** True when text is a UTC time of the form 2024-01-31T10:15:30.000Z. */
fun isIsoDate(text: String?): Boolean = app.bundle.ExceptionMapper.isIsoDate(text)
