/*
 * Drives the messaging conversation screen against a local messaging backend and reads the receipt
 * texts the message log shows. A separate test calls the receipt builder directly with chosen
 * statuses. The conversation helper starts the backend, waits for initialisation, launches the
 * messaging activity, waits for its conversation fragment and sends "Hi". Each screen test then
 * polls until the receipts match an expected list, and the backend is shut down after every test.
 */
package app.events4

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import app.conversation.model.Author
import app.conversation.model.DownloadFailed
import app.conversation.model.FailedStatus
import app.conversation.model.Form
import app.conversation.model.Message
import app.conversation.model.SentStatus
import app.conversation.model.TextContent
import app.filestate.FileItemView
import app.transport.MultiRoleHolder
import backend.MessagingBackend
import format.TimestampSettings
import java.io.File
import java.time.LocalDateTime
import locale.LocaleProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import receipt.MessageReceipt
import screen.ActivityHolder
import zendesk.conversationkit.android.model.AuthorType
import zendesk.conversationkit.android.model.MessageStatus.Failure
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.messaging.R
import zendesk.messaging.android.internal.AttachmentIntents
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity
import zendesk.messaging.android.internal.model.MessageStatusIcon
import zendesk.ui.android.conversation.receipt.MessageReceiptView

/** The message log's receipts: a row's receipt, and a failed download's, as the conversation screen shows them. */
@RunWith(RobolectricTestRunner::class)
class ReceiptJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set only when conversation() starts a backend; the direct receipt test leaves it null, so
     * stop() calls shutdown only when a backend was started.
     */
    private var backend: MessagingBackend? = null

    @After
    fun stop() {
        backend?.shutdown()
    }

    private fun runUntil(done: () -> Boolean) {
        // Polls for at most 30 seconds; a timeout returns quietly, and the assertion that follows
        // reports the failure.
        val end = System.currentTimeMillis() + 30000
        while (!done() && System.currentTimeMillis() < end) {
            // Runs queued main-thread work, then sleeps 10 ms so background threads can progress
            // before the condition is checked again.
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /**
     * Depth-first search of the group's descendants, excluding the group itself, that returns each
     * view of the type in tree order, with nested matches after their parent.
     */
    private fun <T : View> ViewGroup.find(type: Class<T>): List<T> = (0 until childCount).flatMap { i ->
        val child = getChildAt(i)
        (if (type.isInstance(child)) listOf(type.cast(child)!!) else emptyList()) + ((child as? ViewGroup)?.find(type) ?: emptyList())
    }

    /** Messaging as the app shows it against the backend, on a device with a file picker: the conversation after a first "Hi". */
    private fun conversation(): Pair<MessagingActivity, ConversationFragment> {
        // The backend is stored at once, so @After shuts it down even if a later step here throws.
        val server = MessagingBackend.start().also { backend = it }
        var ready = false
        // The third argument sets the ready flag and the fourth rethrows any error it is given;
        // the next line waits for the flag.
        zendesk.android.c_2.c(app, server.channelKey(), { ready = true }, { throw it }, qe.b_2())
        runUntil { ready }
        // Makes the gallery intent resolve to a picker activity in the package manager, as on a
        // device with a file picker; the attach test later chooses Gallery.
        shadowOf(app.packageManager).addResolveInfoForIntent(AttachmentIntents().createGalleryIntent(), android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.android.documentsui"; name = "Picker" }
        })
        zendesk.android.c_2.a().a.b(app)
        // Builds the messaging activity from the next intent the application recorded as started,
        // and takes it through setup().
        val activity = Robolectric.buildActivity(MessagingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        runUntil { activity.supportFragmentManager.findFragmentById(R.id.messaging_fragment_container) is ConversationFragment }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.messaging_fragment_container) as ConversationFragment
        val root = fragment.requireView() as ViewGroup
        // The conversation screen has a single text input; typing "Hi" and clicking Send produces
        // the first message that the later waits depend on.
        root.find(EditText::class.java).single().setText("Hi")
        root.find(Button::class.java).single { it.text == "Send" }.performClick()
        return activity to fragment
    }

    /**
     * Texts of the receipt views in the message log that are currently shown, meaning the views
     * and all their ancestors are visible.
     */
    private fun ConversationFragment.receipts(): List<String> =
        (requireView() as ViewGroup).find(MessageLogView::class.java).single().P.find(MessageReceiptView::class.java)
            .filter { it.isShown }.map { it.textView.text.toString() }

    @Test
    fun aSentMessagesRowShowsItsReceipt() {
        val (_, fragment) = conversation()
        runUntil { fragment.receipts() == listOf("Sent just now") }
        assertEquals(listOf("Sent just now"), fragment.receipts())
    }

    @Test
    fun aFileWhoseDownloadFailsShowsDownloadFailed() {
        val (activity, fragment) = conversation()
        // Waits both for the first message's receipt and for the view model to hold a conversation
        // with a non-empty id before attaching.
        runUntil { fragment.receipts() == listOf("Sent just now") && fragment.viewModel!!.state.value.conversation?.id?.isNotEmpty() == true }
        val root = fragment.requireView() as ViewGroup
        root.find(Button::class.java).single { it.text == "Attach" }.performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView as ViewGroup).find(android.widget.TextView::class.java).single { it.text == "Gallery" }.performClick()
        val file = File.createTempFile("notes", ".txt").apply { writeText("Notes") }
        // Answers the intent started by the Gallery choice with RESULT_OK and the temp file's uri,
        // as a picker would.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
        val cell = { root.find(MessageLogView::class.java).single().P.find(FileItemView::class.java).singleOrNull() }
        // The text and the file are one group: the receipt shows under the file.
        runUntil { cell() != null && fragment.receipts() == listOf("Sent just now") }
        cell()!!.performClick()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        runUntil { downloads.requestCount == 1 }
        // The download manager gives up on the file (its server answered 404) and says so.
        shadowOf(downloads.getRequest(0)).status = DownloadManager.STATUS_FAILED
        // The completion broadcast names download id 0, after the failed status has been set on
        // the recorded request.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        runUntil { fragment.receipts() == listOf("Download failed") }
        // The screen's polling reloads the conversation from the backend, which knows nothing of the download.
        kotlinx.coroutines.runBlocking { fragment.viewModel!!.refresh() }
        // After the reload the last message still carries DownloadFailed, so the status survives a
        // refresh from a backend that knows nothing of it.
        assertTrue(fragment.viewModel!!.state.value.conversation!!.messages.last().status is DownloadFailed)
    }

    @Test
    fun aFailureReadsAsItsKindAndDirectionAndAnOlderMessageByItsTime() {
        val holder = MultiRoleHolder(ActivityHolder(Robolectric.buildActivity(Activity::class.java).setup().get()), TimestampSettings(true, LocaleProvider()))
        // A fixed time long past, so receipts that show a time read 09:05 rather than a relative
        // text.
        val nineOFive = LocalDateTime.of(2020, 1, 2, 9, 5)
        fun receipt(status: app.conversation.model.MessageStatus, content: app.conversation.model.MessageContent, direction: MessageDirection) =
            holder.buildReceipt(Message("m", Author(type = AuthorType.BUSINESS), status, nineOFive, content), direction)
        val text = TextContent("Hello")
        val form = Form(emptyList())
        val failed = MessageStatusIcon.FAILED
        // An outbound failure for content that is too large explains the size limit; any other
        // outbound failure reads Retry, as the next line shows.
        assertEquals(MessageReceipt("Files over 50 MB can't be sent.", failed), receipt(FailedStatus(Failure.CONTENT_TOO_LARGE), text, MessageDirection.OUTBOUND))
        assertEquals(MessageReceipt("Retry", failed), receipt(FailedStatus(Failure.UNKNOWN), text, MessageDirection.OUTBOUND))
        // Of inbound messages only a form's failure says so; another shows its time.
        assertEquals(MessageReceipt("The form could not be sent.", failed), receipt(FailedStatus(Failure.UNKNOWN), form, MessageDirection.INBOUND))
        // The failure of an inbound text still uses the FAILED icon, but its text is only the
        // time.
        assertEquals(MessageReceipt("09:05", failed), receipt(FailedStatus(Failure.UNKNOWN), text, MessageDirection.INBOUND))
        // A sent outbound message reads "Sent" plus its time and uses the TAIL_SENT icon.
        assertEquals(MessageReceipt("Sent 09:05", MessageStatusIcon.TAIL_SENT), receipt(SentStatus(), text, MessageDirection.OUTBOUND))
    }
}
