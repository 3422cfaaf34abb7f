package input

/**
 * The builder of the message composer's rendering (app.composer.MessageComposerRendering): its
 * handlers and its state; [kind] names the rendering it builds.
 */
class ComposerBuilder(@JvmField val kind: Int) {
    var onSendButtonClicked: (String) -> Unit = {}
    var onAttachButtonClicked: (app.composer.AttachmentAction) -> Unit = {}
    var onTyping: () -> Unit = {}
    var onTextChanges: (String) -> Unit = {}
    var state: Any? = null
}
