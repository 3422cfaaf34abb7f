package messaging

/** The messaging component's upload handler, whose settings the guide and analytics kits are set up from. */
internal typealias UploadHandler = upload.UploadHandler
