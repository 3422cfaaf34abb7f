package app.imageviewer

import android.content.Context
import android.widget.FrameLayout
import imageviewer.ImageViewerRendering

/** The image viewer's view: [rendering] holds what it shows and what its events run. */
class ImageViewerView(context: Context) : FrameLayout(context) {
    var rendering = ImageViewerRendering()
}
