package contract

import androidx.activity.result.ActivityResultLauncher

/** Starts a registered activity call. */
abstract class LauncherHandle : ActivityResultLauncher<Any?>()
