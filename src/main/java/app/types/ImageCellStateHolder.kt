package app.types

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.conversation.model.LinkAction
import app.conversation.model.WebViewAction
import java.util.concurrent.Executor
import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.android.messaging.UrlSource

/**
 * The image cell: the image above its caption and the message's link and webview buttons. [render]
 * takes the cell's rendering (ImageCellFactory's) and shows it: a tap on the cell goes to its
 * onCellClicked with the image's url, a link button to onUrlClicked, a webview button to
 * onSizedUrlClicked. [renderMedia] takes the image's own rendering (ImageCellMapper's): the image,
 * read on ioExecutor and set on mainExecutor, in its size, faded while it is pending or failed; a tap
 * on it goes to its onClick.
 */
class ImageCellStateHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val imageView = ImageView(context)
    val captionView = TextView(context)

    var rendering = ImageCellRendering(app.builders.ImageCellRenderingBuilder(10))
        private set

    var media = app.imagecell.ImageCellRendering(app.builders.ConversationsListRenderingBuilder(10))
        private set

    private var loadGeneration = 0

    val state: ImageCellState get() = rendering.state

    init {
        orientation = VERTICAL
        addView(imageView)
        addView(captionView)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        setOnClickListener { state.mediaUrl?.let { rendering.onCellClicked?.invoke(it.toString()) } }
        imageView.setOnClickListener { media.onClick?.invoke(null) }
    }

    fun render(update: (ImageCellRendering) -> ImageCellRendering, actions: List<Any>) {
        rendering = update(rendering)
        setPadding(state.paddingStart, 0, state.paddingEnd, 0)
        imageView.contentDescription = state.heroMediaContentDescription
        captionView.text = state.text
        captionView.isVisible = !state.text.isNullOrEmpty()
        state.textColor?.let { captionView.setTextColor(it) }
        removeViews(2, childCount - 2)
        for (action in actions) {
            val button = Button(context)
            when (action) {
                is LinkAction -> button.setOnClickListener { rendering.onUrlClicked?.invoke(action.uri, UrlSource.TEXT.name) }.also { button.text = action.text }
                is WebViewAction -> button.setOnClickListener { rendering.onSizedUrlClicked?.invoke(action.uri, MessageActionSize.valueOf(action.size.name)) }.also { button.text = action.text }
                else -> continue
            }
            addView(button)
        }
    }

    fun renderMedia(update: app.callback.Callback, ioExecutor: Executor?, mainExecutor: Executor?) {
        media = update(media) as app.imagecell.ImageCellRendering
        val image = media.state
        imageView.layoutParams = LayoutParams(image.width, image.height)
        imageView.alpha = if (image.isFailed || image.isPending) 0.5f else 1f
        val generation = ++loadGeneration
        imageView.setImageDrawable(null)
        // A local file while it is being sent (or failed to be), else the image at its URL.
        val uri: Uri = image.localUri?.takeIf { it.scheme != null } ?: image.uri ?: return
        val resolver = context.contentResolver
        ioExecutor?.execute {
            val bitmap = runCatching {
                val stream = if (uri.scheme == "http" || uri.scheme == "https") java.net.URL(uri.toString()).openStream() else resolver.openInputStream(uri)
                stream?.use { BitmapFactory.decodeStream(it) }
            }.getOrNull()
            if (bitmap != null) mainExecutor?.execute { if (generation == loadGeneration) imageView.setImageBitmap(bitmap) }
        }
    }
}
