/*
 * Draws a form response as a vertical column with a rounded, theme-bordered background and one
 * child view per field response. Callers pass render a function from the current FormResponse to
 * the next one. Only when the new formState differs from the old one are the background redrawn
 * and all children rebuilt.
 */
package app.textfield

import android.content.Context
import android.util.TypedValue
import android.widget.LinearLayout
import app.common.ComposeHelpers
import app.renderer.ConversationScreenRenderer
import app.ui.util.setRoundedBackground
import form.FormResponse

// this view can draw any Field Response
internal class FormResponseView(context: Context) : LinearLayout(context, null, 0, 0),
    ConversationScreenRenderer<FormResponse> {
    /**
     * Read once from a dimension resource and used both as this view's padding and as each child's
     * margins.
     */
    private val padding: Int
    /**
     * Filled from a resource by getTheFormResponseBorderAlpha just before each background is
     * drawn.
     */
    private var borderAlpha = 0F

    /**
     * Starts as FormResponse { it }; render replaces it with whatever its callback returns.
     */
    var state: FormResponse = FormResponse { it }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        padding = context.resources.getDimensionPixelOffset(R.dimen.moe_conversation_horizontal_padding_24)
        setPadding(padding, padding, padding, padding)
        clipChildren = true
        orientation = VERTICAL
        render { it }
    }

    override fun render(callback: (FormResponse) -> FormResponse) {
        val prevState = state
        state = callback.invoke(state)

        // Uses formState's equals, so an equal state leaves the current views untouched.
        if (prevState.formState != state.formState) {
            getTheFormResponseBorderAlpha()
            val borderColor = ComposeHelpers.resolveThemeAttribute(context, R.attr.moeColorBorderColor)
            setRoundedBackground(
                view = this,
                strokeColor = ComposeHelpers.applyAlpha(borderAlpha, borderColor),
                cornerRadius = 0f,
                backgroundColor = state.formState.backgroundColor
            )
            // Old children are cleared first; otherwise each redraw would stack a new set below
            // the last.
            removeAllViews()

            state.formState.fieldResponses.forEach { fieldResponse ->
                val viewType = ConversationScreen(context)
                viewType.render { fieldResponse }
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    setMargins(padding, padding, padding, padding)
                    addView(viewType, this)
                }
            }
        }
    }

    private fun getTheFormResponseBorderAlpha() {
        val typedValue = TypedValue()
        resources.getValue(R.dimen.moe_conversation_survey_question_border_alpha, typedValue, true)
        borderAlpha = typedValue.float
    }
}
