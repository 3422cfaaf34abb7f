package activityresult

/** Receives an activity's result (for a permission request: whether it was granted). */
fun interface ActivityResultHandler {
    fun onResult(result: Any?)
}
