package permissions

/**
 * A screen that asks the system for a runtime permission. [pendingCallback] waits for the answer
 * to the request in flight (true when granted); it runs once and is then cleared.
 */
interface PermissionRequester {
    var pendingCallback: ((Boolean) -> Unit)?

    /** Runs [onGranted], if any, once [permission] is held: at once when it already is, else after the user grants it. */
    fun requestPermission(onGranted: (() -> Unit)?, permission: String)
}
