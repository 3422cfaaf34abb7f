/*
 * Turns a list of conversation items into a complete form screen state. Each call starts from a
 * default FormScreenState, attaches a FormStyle built from the constructor's colours and its dark
 * mode and right-to-left flags, and then converts every data capture, conversation form and select
 * item into its matching field. Last, it copies the click, change and displayed-fields callbacks,
 * the displayed-form map and the title onto the result. The constructor values are only read, so
 * one instance can be invoked any number of times.
 */
package zendesk.messaging.android.internal.conversationscreen

import android.text.InputType
import callback.FieldCallback
import form.ConversationFormField
import form.ConversationFormFieldState
import form.DataCaptureField
import form.DataCaptureFieldState
import form.FormScreenState
import form.FormStyle
import form.SelectFormField
import form.SelectFormFieldState
import model.ConversationFormItem
import model.ConversationItem
import model.DataCaptureItem
import model.SelectItem

/** Builds the form screen state for the given conversation items, ignoring the previous state. */
internal class ConversationScreenStateMapper(
    private val items: List<ConversationItem>,
    private val onItemClicked: (Any?) -> Unit,
    private val onFormChanged: (Any?) -> Unit,
    private val onFormDisplayedFieldsChanged: (
        items: List<ConversationItem>, id: String, isFormDisplayed: Boolean
    ) -> Unit,
    private val mapOfDisplayedForm: Map<String, Boolean>,
    private val conversationTitle: String,
    private val primaryColor: Int,
    private val secondaryColor: Int,
    private val tertiaryColor: Int,
    private val surfaceColor: Int,
    private val errorColor: Int,
    private val labelColor: Int,
    private val placeholderColor: Int,
    private val isDarkMode: Boolean,
    private val isRightToLeft: Boolean,
) : (FormScreenState) -> FormScreenState {
    override fun invoke(state: FormScreenState): FormScreenState {
        // The style goes on first, so each later copy adds to a state that already carries it;
        // nothing from the incoming state is carried over.
        val styledState = FormScreenState().copy(
            formStyle = FormStyle(
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
                tertiaryColor = tertiaryColor,
                surfaceColor = surfaceColor,
                errorColor = errorColor,
                labelColor = labelColor,
                placeholderColor = placeholderColor,
                isDarkMode = isDarkMode,
                isRightToLeft = isRightToLeft,
            )
        )
        // mapNotNull keeps the items' order but drops every item that is not one of the three
        // handled types, so [data capture, other, select] gives two fields.
        val fields = items
            .mapNotNull { item ->
                when (item) {
                    is DataCaptureItem -> {
                        // Callback id 0 becomes the field's change handler, while id 1 is run once
                        // on the default state to build the initial state from the item; its
                        // result must be a DataCaptureFieldState or the cast throws.
                        val field = DataCaptureField(onStateChanged = DataCaptureFieldCallback(item, 0))
                        field
                            .copy(state = DataCaptureFieldCallback(item, 1).invoke(field.state) as DataCaptureFieldState)
                            .copy(
                                inputType = if (item.key == "dataCapture.systemField.requester.name") {
                                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS or
                                        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                                } else {
                                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                                }
                            )
                    }
                    is ConversationFormItem -> {
                        // Arguments are positional: a blank state, two values from d_2, a
                        // ConversationItemCallback with id 2 for this item, and FieldCallback(24).
                        val field = ConversationFormField(
                            ConversationFormFieldState(),
                            com.mixpanel.android.norlavo.services.d_2(1),
                            com.mixpanel.android.norlavo.services.d_2(2),
                            ConversationItemCallback(item, 2),
                            FieldCallback(24)
                        )
                        // The state is rebuilt from a fresh default holding the item's label,
                        // placeholder and form title, so any other state property keeps its
                        // default.
                        field.copy(
                            state = ConversationFormFieldState()
                                .copy(label = item.label)
                                .copy(placeholder = item.placeholder)
                                .copy(formTitle = item.formTitle)
                        )
                    }
                    is SelectItem -> {
                        val field = SelectFormField(
                            SelectFormFieldState(),
                            com.mixpanel.android.norlavo.services.d_2(3),
                            com.mixpanel.android.norlavo.services.d_2(4),
                            SelectFieldCallback(item, 0),
                            FieldCallback(24),
                            com.mixpanel.android.norlavo.services.a_2(0)
                        )
                        // As with data capture, SelectFieldCallback id 0 is stored on the field
                        // and id 1 only shapes the initial state, which must cast to
                        // SelectFormFieldState.
                        field.copy(state = SelectFieldCallback(item, 1).invoke(field.state) as SelectFormFieldState)
                    }
                    else -> null
                }
            }
        // The callbacks, map and title are passed through exactly as given to the constructor;
        // each copy returns a new state.
        return styledState
            .copy(fields = fields.toList())
            .copy(onItemClicked = onItemClicked)
            .copy(onFormChanged = onFormChanged)
            .copy(onFormDisplayedFieldsChanged = onFormDisplayedFieldsChanged)
            .copy(mapOfDisplayedForm = mapOfDisplayedForm)
            .copy(conversationTitle = conversationTitle)
    }
}
