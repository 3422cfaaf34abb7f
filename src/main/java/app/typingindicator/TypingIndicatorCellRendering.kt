package app.typingindicator

import com.android.billingclient.api.s_2

/** What the typing indicator cell shows: the colours ([state]) held by the builder it is made from (null: the layout's own). */
class TypingIndicatorCellRendering(builder: s_2) {
    val state: TypingIndicatorState? = builder.b as TypingIndicatorState?
}
