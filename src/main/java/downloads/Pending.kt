package downloads

import results.DownloadResult

/**
 * The download was handed to the system download manager; its end comes as a DownloadEvent.
 */
object Pending : DownloadResult
