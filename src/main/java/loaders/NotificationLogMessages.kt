package loaders

import android.content.Context

/** The loader of a resource's URI; [kind] 1 loads it as a file descriptor. */
class NotificationLogMessages(val context: Context, val kind: Int) : DataLoader
