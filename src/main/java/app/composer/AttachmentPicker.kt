/*
 * A FrameLayout that inflates the composer's attachment picker and wires two buttons, camera and
 * gallery. Each click reports a fixed AttachmentAction through a listener supplied later, and the
 * two setters show or remove each button on its own.
 */
package app.composer

import accessibility.ButtonAccessibilityDelegate
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

class AttachmentPicker constructor(
    context: Context,
) : FrameLayout(context) {

    private val cameraButton: TextView
    private val galleryButton: TextView

    /**
     * Must be set through setOnItemClickListener before either button is clicked, since reading an
     * unset lateinit property throws UninitializedPropertyAccessException.
     */
    private lateinit var onItemClickListener: (AttachmentAction) -> Unit

    init {
        // Inflation comes first because findViewById below can find the buttons only once the
        // layout is attached to this view.
        View.inflate(context, R.layout.message_composer_attachment_picker, this)
        cameraButton = findViewById(R.id.composer_camera_img)
        galleryButton = findViewById(R.id.composer_gallery_img)

        cameraButton.accessibilityDelegate = ButtonAccessibilityDelegate(1)
        galleryButton.accessibilityDelegate = ButtonAccessibilityDelegate(1)

        // The lambdas read the listener property when a click happens, so a listener set after
        // init still receives clicks.
        cameraButton.setOnClickListener { onItemClickListener(AttachmentAction.Camera) }
        galleryButton.setOnClickListener { onItemClickListener(AttachmentAction.Gallery) }
    }

    fun setCameraSupported(isCameraSupported: Boolean) {
        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        cameraButton.visibility = if (isCameraSupported) View.VISIBLE else View.GONE
    }

    fun setGallerySupported(isGallerySupported: Boolean) {
        galleryButton.visibility = if (isGallerySupported) View.VISIBLE else View.GONE
    }

    fun setOnItemClickListener(listener: (AttachmentAction) -> Unit) {
        onItemClickListener = listener
    }
}
