package scroll

import android.content.Context
import androidx.recyclerview.widget.B_2

/** Scrolls the message log smoothly to the row [a] (see B_2). [kind] carries nothing. */
class ListScroller(context: Context, @Suppress("UNUSED_PARAMETER") kind: Int) : B_2(context)
