package zendesk.ui.android.conversation.carousel

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** Lays a carousel's entries out side by side. */
class CarouselLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false)
