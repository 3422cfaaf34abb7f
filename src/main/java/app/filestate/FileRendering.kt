package app.filestate

/** A file cell's rendering ([FileItemState], which [FileItemView] binds), under the name the file cell mappers use. */
typealias FileRendering = FileItemState
