package app.filestate

/**
 * What [FileItemView] shows: the file's name, size and colours, and what a tap on it runs.
 */
data class FileItemState(
    val onClick: () -> Unit,
    val fileState: FileState = FileState("", 0L, 0, 0, 0, null),
) {
    /** The rendering that [builder] holds. */
    constructor(builder: app.filecell.FileRenderingBuilder) : this(builder.onClick, builder.state)

    /** [fileState] under the name the file cell mappers read. */
    val state: FileState get() = fileState
}
