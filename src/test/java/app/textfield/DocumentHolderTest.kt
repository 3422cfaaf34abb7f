/*
 * Submits a form whose only field, a required email, is left empty, by invoking d_2 with kind 6.
 * The check passes when onFormCompleted is never called and the receipt view is attached and
 * visible, with text built from the field's label and coloured with the style's onDangerColor.
 */
package app.textfield

import android.graphics.Color
import androidx.room.coroutines.d_2
import app.conversation.model.Field
import app.conversation.model.Form
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A form's submit check (d_2 kind 6): a required field left empty shows its failure receipt (MessageReceiptMapper). */
@RunWith(RobolectricTestRunner::class)
class DocumentHolderTest {
    @Test
    fun aRequiredFieldLeftEmptyShowsItsFailureReceiptAndTheFormIsNotSent() {
        val form = DocumentHolder(RuntimeEnvironment.getApplication(), Form(listOf(Field.Email("f1", "email", "Your email"))))
        // A red danger color, so that the receipt's text color can be compared with it.
        form.textFieldSource.style = Text(onDangerColor = Color.RED)
        var sent: Any? = null
        form.rendering = DocumentHolder.Rendering(onFormCompleted = { sent = it })
        d_2(form, 6).invoke()
        assertEquals(null, sent)
        assertTrue(form.receiptView.parent === form && form.receiptView.visibility == android.view.View.VISIBLE)
        assertEquals("Your email is required.", form.receiptView.textView.text.toString())
        assertEquals(Color.RED, form.receiptView.textView.currentTextColor)
    }
}
