package app.textfield

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.renderer.ConversationScreenRenderer

/** One answered field of a form, as FormResponseView shows it: the field's title over its response. */
internal class ConversationScreen(context: Context) : LinearLayout(context), ConversationScreenRenderer<FieldResponse> {
    private val titleView = TextView(context)
    private val responseView = TextView(context)

    var state: FieldResponse = FieldResponse("", "")
        private set

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(responseView)
    }

    override fun render(callback: (FieldResponse) -> FieldResponse) {
        state = callback(state)
        titleView.text = state.title
        responseView.text = state.response
    }
}
