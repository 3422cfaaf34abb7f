package zendesk.ui.android.common.loadmore

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The row at the top of a list that shows that older entries are loading, or offers a retry.
 */
class LoadMoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
