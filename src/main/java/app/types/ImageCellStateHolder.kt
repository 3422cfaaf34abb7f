package app.types

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import java.util.concurrent.Executor

/**
 * The image cell: the image above its caption. render takes the state a mapper makes of the
 * current one and shows it; a local image is read on ioExecutor and set on mainExecutor.
 */
class ImageCellStateHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val imageView = ImageView(context)
    val captionView = TextView(context)

    var state = ImageCellState()
        private set

    init {
        orientation = VERTICAL
        addView(imageView)
        addView(captionView)
    }

    fun render(update: (ImageCellState) -> ImageCellState, ioExecutor: Executor?, mainExecutor: Executor?) {
        state = update(state)
        setPadding(state.paddingStart, 0, state.paddingEnd, 0)
        imageView.contentDescription = state.heroMediaContentDescription
        imageView.minimumWidth = state.widthPx
        imageView.minimumHeight = state.heightPx
        captionView.text = state.text
        captionView.isVisible = !state.text.isNullOrEmpty()
        state.textColor?.let { captionView.setTextColor(it) }
        // A local file while it is being sent, else the image at its URL.
        val uri = state.localUri ?: state.mediaUrl ?: return
        val resolver = context.contentResolver
        ioExecutor?.execute {
            val bitmap = runCatching {
                val stream = if (uri.scheme == "http" || uri.scheme == "https") java.net.URL(uri.toString()).openStream() else resolver.openInputStream(uri)
                stream?.use { BitmapFactory.decodeStream(it) }
            }.getOrNull()
            if (bitmap != null) mainExecutor?.execute { imageView.setImageBitmap(bitmap) }
        }
    }
}
