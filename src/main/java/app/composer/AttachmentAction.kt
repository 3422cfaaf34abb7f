package app.composer

/**
 * The source that the user picked in the attachment picker.
 */
sealed class AttachmentAction {
    object Camera : AttachmentAction()

    object Gallery : AttachmentAction()
}
