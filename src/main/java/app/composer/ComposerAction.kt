/*
 * Sealed family of no-argument actions bound to a MessageComposerView, each invoked as a plain
 * function. One sends the trimmed text of c through e.a and empties the field. The other opens a
 * bottom sheet holding an AttachmentPicker set up from e.e and forwards the chosen action.
 */
package app.composer

import com.google.android.material.bottomsheet.BottomSheetDialog
import zendesk.ui.android.conversation.composer.MessageComposerView

sealed class ComposerAction(val composerView: MessageComposerView) : () -> Unit {
    class ComposerSubmissionAction(composerView: MessageComposerView) : ComposerAction(composerView) {
        override fun invoke() {
            with(composerView) {
                // The text is read and trimmed before c.text is cleared, so "  hi " reaches the
                // callback as "hi".
                e.a.invoke(c.text.toString().trim())
                c.text = null
            }
        }
    }

    class AttachmentButtonPressedAction(composerView: MessageComposerView) : ComposerAction(composerView) {
        override fun invoke() {
            with(composerView) {
                val attachmentPicker = AttachmentPicker(context)
                attachmentPicker.setGallerySupported(e.e.gallerySupported)
                attachmentPicker.setCameraSupported(e.e.cameraSupported)
                val dialog = BottomSheetDialog(context)
                // The listener is set before show(), so it exists before any click can happen, and
                // the sheet is dismissed before the choice is forwarded.
                attachmentPicker.setOnItemClickListener {
                    dialog.dismiss()
                    e.onAttachButtonClicked(it)
                }
                dialog.behavior.state = 3
                dialog.behavior.skipCollapsed = true
                dialog.setContentView(attachmentPicker)
                dialog.show()
            }
        }
    }
}
