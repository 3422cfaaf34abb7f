package app.views

import app.typing.TypingIndicatorCellState
import com.android.billingclient.api.s_2

/**
 * What the typing indicator row shows: the state held by the builder it is made from (null keeps
 * the layout's colours).
 */
class ActionViewRendering(builder: s_2) {
    val state: TypingIndicatorCellState? = builder.b as TypingIndicatorCellState?
}
