/*
 * Renders a message log holding one inbound form with an email field and a text field, then finds
 * the form's inputs and submit button in the first bound row. The test clicks submit with a series
 * of answers. Each refused click must show the first failing field's message and move focus to
 * that field, and the stub submitter must receive nothing. Once both answers pass, exactly one
 * submission arrives, with the answers in field order.
 */
package app.events4

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import app.conversation.model.Author
import app.conversation.model.Field
import app.conversation.model.Form
import app.conversation.model.Message
import app.conversation.model.SentStatus
import app.message.model.FormMessageContainer
import app.message.model.MessagingTheme
import app.textfield.DocumentHolder
import functions.JobSubmitter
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
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.core.ui.android.internal.model.MessageShape
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView

/** A form's submit runs its check (androidx.room.coroutines.d_2's kind 6): every field answered, an email an email. */
@RunWith(RobolectricTestRunner::class)
class FormSubmitCheckTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val log = MessageLogView(activity)
    /**
     * Answer lists passed to the stub submitter, one list for each accepted submit.
     */
    private val sent = mutableListOf<List<String>>()
    /**
     * The fields come in the order email, then name, which is also the order the EditTexts are
     * found in the row.
     */
    private val form = FormMessageContainer("f", null, null, MessageDirection.INBOUND, MessagePosition.STANDALONE, MessageShape.STANDALONE,
        status = SentStatus(1, null, null), receipt = null, message = Message("f", Author(), SentStatus(1, null, null),
            LocalDateTime.of(2026, 1, 1, 12, 0), Form(listOf(Field.Email("f1", "email", "Email"), Field.Text("f2", "name", "Name")))))

    /**
     * Depth-first walk that lists the view itself before its descendants, with children in index
     * order; a view that is not a group yields only itself.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun aFormWithAnEmptyFieldOrABadEmailIsRefusedWithTheFieldsErrorAndSentOnceMended() {
        log.render {
            MessageLogStateSnapshot(MessageLogState().apply {
                conversationState = ConversationState(listOf(form), false, emptyMap<Any, Any>(), false, false, false, "", MessagingTheme.DEFAULT, null)
                inputStyle = object : JobSubmitter {
                    // Records the answers of the fields it is given; the Boolean from add is
                    // simply what invoke returns.
                    override fun invoke(container: Any?, fields: Any?): Any? = sent.add((fields as List<*>).map { (it as Field).answer })
                }
            })
        }
        activity.setContentView(log, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Running the main looper's pending work lets the log lay out and bind its first row
        // before the row is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val cell = log.P.findViewHolderForAdapterPosition(0)!!.itemView
        // Destructuring takes the first two EditTexts in tree order, so a row with the inputs in
        // another order would swap email and name.
        val (email, name) = cell.all().filterIsInstance<EditText>()
        val submit = cell.all().filterIsInstance<Button>().single()

        // The form's holder shows why its first failing field failed, as that field's failure receipt.
        val failure = { cell.all().filterIsInstance<DocumentHolder>().single { it.fields.isNotEmpty() }.failure }
        submit.performClick()
        // Both fields start empty, so the first field, the email, fails as required and takes
        // focus.
        assertEquals(listOf("Email is required.", true), listOf(failure(), email.hasFocus()))
        email.setText("me@example")
        name.setText("Me")
        submit.performClick()
        // The email now has text that is not accepted as an address, so its message changes from
        // required to not valid.
        assertEquals(listOf("Email is not valid.", true), listOf(failure(), email.hasFocus()))
        email.setText("me@example.com")
        name.setText("")
        submit.performClick()
        // With the email accepted, the blank name is the first failure and takes focus.
        assertEquals(listOf("Name is required.", true), listOf(failure(), name.hasFocus()))
        // None of the three refused clicks reached the submitter.
        assertEquals(emptyList<List<String>>(), sent)

        name.setText("Me")
        submit.performClick()
        assertEquals(listOf(listOf("me@example.com", "Me")), sent)
    }
}
