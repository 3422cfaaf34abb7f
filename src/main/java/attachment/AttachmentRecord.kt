package attachment

/** An article's attachment as it is stored: its id, file name, MIME type, size and where it is. */
data class AttachmentRecord(
    val id: Long,
    val fileName: String,
    val mimeType: String?,
    val size: Long?,
    val path: String,
)
