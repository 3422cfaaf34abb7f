/*
 * Renders form messages in a MessageLogView inside a Robolectric activity and drives their views
 * as a user would. render wraps one row in a conversation state, wires every callback slot to
 * record into handed, lays the log out and returns the row's cell. type fills the select field's
 * drop-down and waits for its filter, and submit clicks the cell's Submit button. Each test then
 * compares handed with the form and its chosen answers, or reads the texts shown for an answered
 * form.
 */
package app.textfield

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import app.conversation.model.Author
import app.conversation.model.Field
import app.conversation.model.FieldOption
import app.conversation.model.Form
import app.conversation.model.FormResponse
import app.conversation.model.Message
import app.conversation.model.SentStatus
import app.message.model.FormMessageContainer
import app.message.model.MessageContainer
import app.message.model.MessagingTheme
import functions.Callback
import java.time.LocalDateTime
import messaging.view.ConversationState
import messaging.view.MessageLogState
import messaging.view.MessageLogStateSnapshot
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.core.ui.android.internal.model.MessageShape
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.messaging.android.internal.model.MessageSize

/** A form in the message log: its select field's drop-down, and the answered form's FormResponseView. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FormJobsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val log = MessageLogView(activity)
    /**
     * Every value the callbacks pass on, in call order. The submit slot adds one pair of form and
     * answers.
     */
    private val handed = mutableListOf<Any?>()
    /**
     * Two labels contain med, so typing med lists two options, and only Small matches sma.
     */
    private val sizes = listOf(FieldOption("s", "Small"), FieldOption("m", "Medium"), FieldOption("ml", "Medium large"))

    private fun message(id: String, content: app.conversation.model.MessageContent) =
        Message(id, Author(), SentStatus(1, null, null), LocalDateTime.of(2026, 1, 1, 12, 0), content)

    /** Renders [row] in the log as the conversation screen hands it on, each tap going to [handed]; its cell. */
    private fun render(row: Any): View {
        // Records whatever a callback passes on and returns Unit.
        val record = Callback { handed += it; Unit }
        log.render {
            MessageLogStateSnapshot(MessageLogState().apply {
                conversationState = ConversationState(listOf(row), false, emptyMap<Any, Any>(), false, false, false, "", MessagingTheme.DEFAULT, null)
                typingStyle = record
                headerStyle = record
                footerStyle = record
                // A form's submit: the form and its answers.
                inputStyle = object : functions.JobSubmitter {
                    override fun invoke(form: Any?, fields: Any?): Any? = handed.add(form to (fields as List<*>).map { (it as Field).answer })
                }
            })
        }
        // Sets the log as the content view and idles the main looper so that the list lays out its
        // row before the first view holder is read.
        activity.setContentView(log, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        shadowOf(Looper.getMainLooper()).idle()
        // The cell at adapter position 0, the only row rendered.
        return log.P.findViewHolderForAdapterPosition(0)!!.itemView
    }

    /**
     * Flattens a view tree depth first, starting with the view itself, so that searches cover
     * every descendant.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private val form = FormMessageContainer("f", null, null, MessageDirection.INBOUND, MessagePosition.STANDALONE, MessageShape.STANDALONE,
        status = SentStatus(1, null, null), message = message("f", Form(listOf(Field.Select("f1", "size", "Size", options = sizes)))), receipt = null)

    /** Types [text] into the focused drop-down [input] and waits for its filter (on its own thread) to list [count] options. */
    private fun type(input: AutoCompleteTextView, text: String, count: Int) {
        input.setText(text)
        val end = System.currentTimeMillis() + 5000
        // Loops until the adapter lists count options or 5 seconds pass, idling the main looper
        // every 20 ms so that the filter's result is applied.
        while (input.adapter.count != count && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * The cell must hold exactly one Submit button, or single throws.
     */
    private fun submit(cell: View) = cell.all().filterIsInstance<Button>().single { it.text == "Submit" }.performClick()

    @Test
    fun theEditorActionPicksTheFirstFilteredOptionAndSubmitSendsIt() {
        val cell = render(form)
        val input = cell.all().filterIsInstance<AutoCompleteTextView>().single()
        input.requestFocus()
        type(input, "med", 2)
        assertEquals(true, input.isPopupShowing)
        // Done while the popup shows picks the first filtered option, Medium, and submit then
        // sends it as the only answer.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("Medium", input.text.toString())
        submit(cell)
        assertEquals(listOf<Any?>(form to listOf("Medium")), handed)
    }

    @Test
    fun aTappedOptionIsChosenAndTextTypedButNotChosenGoesWhenTheDropDownIsLeft() {
        val cell = render(form)
        val input = cell.all().filterIsInstance<AutoCompleteTextView>().single()
        input.requestFocus()
        type(input, "med", 2)
        // The tap on the second listed option, in the drop-down's window.
        val list = shadowOf(activity.application).latestPopupWindow.contentView.all().filterIsInstance<ListView>().single()
        // Idles again so that the list has child views to tap.
        shadowOf(Looper.getMainLooper()).idle()
        // Position 1 of the filtered list is Medium large.
        list.performItemClick(list.getChildAt(1), 1, 1)
        assertEquals("Medium large", input.text.toString())
        // Typing sma without choosing and then leaving the field brings back the chosen Medium
        // large.
        type(input, "sma", 1)
        input.clearFocus()
        assertEquals("Medium large", input.text.toString())
        submit(cell)
        assertEquals(listOf<Any?>(form to listOf("Medium large")), handed)
    }

    @Test
    fun anAnsweredFormsFieldsShowInFormResponseView() {
        // An answered form with an email and a select that chose the first option, Small.
        val response = FormResponse("f", listOf(Field.Email("f1", "email", "Email", email = "me@example.com"),
            Field.Select("f2", "size", "Size", options = sizes, select = sizes.take(1))))
        val cell = render(MessageContainer("r", null, null, MessageDirection.OUTBOUND, MessagePosition.STANDALONE, MessageShape.STANDALONE,
            MessageSize.NORMAL, SentStatus(1, null, null), message("r", response), null))
        val view = cell.all().filterIsInstance<FormResponseView>().single()
        // Each field shows its label and then its answer, in field order.
        assertEquals(listOf("Email", "me@example.com", "Size", "Small"), view.all().filterIsInstance<TextView>().map { it.text.toString() })
    }
}
