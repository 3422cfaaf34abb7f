package app.conversation.model

/** A file to upload (FileContentSerializer's name for it): the kit's [rest.model.Upload]. */
typealias FileUpload = rest.model.Upload
