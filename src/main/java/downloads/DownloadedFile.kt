package downloads

import java.io.File
import results.DownloadResult

/**
 * The attachment is already stored in [file].
 */
data class DownloadedFile(val file: File) : DownloadResult
