package results

/**
 * The outcome of a request to download an attachment.
 */
interface DownloadResult
