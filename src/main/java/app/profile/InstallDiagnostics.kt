package app.profile

/** Told how installing the app's baseline profile went. */
interface InstallDiagnostics {
    /** [code] is the install result; codes that report a failure carry it as [data]. */
    fun onInstallResult(code: Int, data: Any?)

    fun onProfileCompressed()
}
