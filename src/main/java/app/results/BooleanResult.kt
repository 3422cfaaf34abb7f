package app.results

/** A yes-or-no outcome posted to a caller, such as whether the push permission was granted. */
data class BooleanResult(val value: Boolean)
