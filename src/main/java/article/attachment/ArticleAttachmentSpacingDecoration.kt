/*
 * Sets item offsets for a horizontal attachment list. Every item gets itemSpacing on its left, and
 * the first and last positions get edge spacing placed according to isReversed.
 */
package article.attachment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ArticleAttachmentSpacingDecoration() : RecyclerView.ItemDecoration() {
    var itemSpacing: Int = 0

    var edgeSpacingStart: Int = 0

    var edgeSpacingEnd: Int = 0

    var isReversed: Boolean = false

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val endSpacing = edgeSpacingEnd
        val startSpacing = edgeSpacingStart
        // With no adapter, outRect is left as passed in.
        val adapter = parent.adapter ?: return

        outRect.left = itemSpacing
        val itemPosition = parent.getChildAdapterPosition(view)

        // When not reversed, position 0 gets endSpacing on its right. When reversed, it gets
        // startSpacing on its left.
        if (itemPosition == 0) {
            if (isReversed) {
                outRect.left = startSpacing
            } else {
                outRect.right = endSpacing
            }
        }
        val count = adapter.itemCount
        // With a single item, both branches run. When not reversed, that item gets endSpacing on
        // its right and startSpacing on its left.
        if (itemPosition == count - 1) {
            if (isReversed) {
                outRect.right = endSpacing
            } else {
                outRect.left = startSpacing
            }
        }
    }
}
