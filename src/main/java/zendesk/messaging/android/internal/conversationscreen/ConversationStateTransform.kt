/*
 * Converts conversation items into form response data, choosing its output by transformId. Id 0
 * builds a FormResponse by running a second instance with id 1 over a builder's target. Every
 * other id ignores the input and returns a FormResponseState holding the three colours and one
 * FieldResponse per item.
 */
package zendesk.messaging.android.internal.conversationscreen

import form.FormResponse
import app.textfield.FieldResponse
import app.textfield.FormResponseState
import model.ConversationFormItem
import model.ConversationItem
import model.DataCaptureItem
import model.SelectItem

/**
 * Id 0 builds the form response rendering, any other id maps the items to the form response state.
 */
internal class ConversationStateTransform(
    private val items: List<ConversationItem>,
    private val primaryColor: Int,
    private val secondaryColor: Int,
    private val tertiaryColor: Int,
    private val transformId: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (transformId) {
            0 -> {
                val builder = com.segment.analytics.e_2(2)
                // The inner instance is created with id 1, so this call cannot loop back into
                // branch 0.
                builder.target = ConversationStateTransform(items, primaryColor, secondaryColor, tertiaryColor, 1)
                    .invoke(builder.target) as FormResponseState
                return FormResponse(builder)
            }
            else -> {
                // Each value follows the item type: a data capture value, a form title, or the
                // first selected choice label, which is empty when nothing is selected.
                val formItems = items.map { item ->
                    FieldResponse(
                        item.id,
                        when (item) {
                            is DataCaptureItem -> item.value
                            is ConversationFormItem -> item.formTitle
                            is SelectItem -> item.selectedChoices.firstOrNull()?.label.orEmpty()
                        }
                    )
                }
                return FormResponseState(primaryColor, secondaryColor, tertiaryColor, formItems)
            }
        }
    }
}
