package app.imageviewer

/**
 * What the image viewer shows: the image at [uri] with its [title] and [description] (and the
 * device copy at [imageUri], if any), its toolbar's and primary colours and its accessibility label.
 */
data class ImageViewerState(
    val uri: String? = null,
    val title: String? = null,
    val description: String? = null,
    val imageUri: String? = null,
    val toolbarColor: Int? = null,
    val primaryColor: Int? = null,
    val accessibilityLabel: String? = null
)
