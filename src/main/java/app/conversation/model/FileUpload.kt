package app.conversation.model

/** A file being uploaded (FileContentSerializer's name for it): a pending upload's content, [FileUploadContent]. */
typealias FileUpload = FileUploadContent
