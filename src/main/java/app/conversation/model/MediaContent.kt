package app.conversation.model

/** A message's attached media as its cells show it: where it is, its name, its size and its alternative text. */
interface MediaContent {
    val mediaUrl: String
    val mediaName: String
    val mediaSize: Long
    val altText: String
    /** Where the media lies on this device, while it has a copy there. */
    val localUri: String? get() = null
}

/** [content], an image, as a cell's media: its url, the url's last part as its name, its size and its text. */
fun mediaOf(content: ImageContent): MediaContent = object : MediaContent {
    override val mediaUrl: String = content.mediaUrl
    override val mediaName: String = android.net.Uri.parse(content.mediaUrl).lastPathSegment.orEmpty()
    override val mediaSize: Long = content.mediaSize
    override val altText: String = content.text
    override val localUri: String? = content.localUri
}
