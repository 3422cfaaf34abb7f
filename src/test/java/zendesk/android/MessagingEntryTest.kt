/*
 * Drives the messaging SDK end to end under Robolectric against a local MessagingBackend. Each
 * test initialises with the backend's channel key, opens messaging through show, and works the
 * screens by finding views by type and text. It then checks what the backend recorded and what the
 * view models hold. Network and coroutine work finishes off the main thread, so runUntil polls a
 * condition while idling the main looper; on timeout it returns quietly and leaves the failure to
 * the next assertion. Setting the backend's outage flag makes it refuse requests, which is how the
 * tests reach the failure paths.
 */
package zendesk.android

import android.app.Activity
import android.app.DownloadManager
import android.os.Environment
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.conversation.model.FailedStatus
import app.conversation.model.TextContent
import app.filestate.FileItemView
import app.message.model.FileMessageContainer
import app.message.model.ImageMessageContainer
import app.message.model.MessageContainer
import app.textfield.FormResponseView
import app.types.ImageCellStateHolder
import backend.MessagingBackend
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import zendesk.android.internal.ZendeskError
import zendesk.messaging.android.internal.AttachmentIntents
import zendesk.messaging.R
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionFragment
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.ArticleViewerFragment
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.ErrorState
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.Load
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerActivity
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.SuccessGuideArticleState
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListFragment
import zendesk.messaging.android.internal.conversationslistscreen.ListScreenMenuAction
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity
import zendesk.ui.android.common.buttonbanner.ButtonBannerView
import zendesk.ui.android.common.buttonbanner.ButtonBannerViewType

/** The messaging entry c_2 as ZendeskChannelHandler calls it, against the replacement backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessagingEntryTest {
    /**
     * One application object serves the SDK calls, the shadows and the file paths for the whole
     * test.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Only initialiseWithBackend sets this, so tests that never start a backend leave it null and
     * stop skips the shutdown.
     */
    private var backend: MessagingBackend? = null

    @After
    fun stop() {
        backend?.shutdown()
    }

    /**
     * Each pass runs the main looper's pending work, then sleeps 10 ms so background threads can
     * move on; the default wait is 30 seconds.
     */
    private fun runUntil(ms: Long = 30000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /** Initialises from [key] and waits for either callback. */
    private fun initialise(key: String): Result<d_2> {
        // Either callback stores the outcome; if neither runs within the wait, the error reports
        // that instead of a null result.
        var outcome: Result<d_2>? = null
        c_2.c(app, key, { outcome = Result.success(it) }, { outcome = Result.failure(it) }, qe.b_2())
        runUntil { outcome != null }
        return outcome ?: error("neither callback ran")
    }

    private fun initialiseWithBackend(): d_2 {
        // The server is stored before initialising, so stop shuts it down even when initialisation
        // throws.
        val server = MessagingBackend.start().also { backend = it }
        return initialise(server.channelKey()).getOrThrow()
    }

    /** Shows messaging as the app does and starts the activity it asked for, on a device with a file picker. */
    private fun show(): MessagingActivity {
        // A resolve info for the gallery intent gives the package manager an activity that can
        // handle it; attachFromGallery later relies on the Gallery option and the photo picker.
        shadowOf(app.packageManager).addResolveInfoForIntent(AttachmentIntents().createGalleryIntent(), android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.android.documentsui"; name = "Picker" }
        })
        c_2.a().a.b(app)
        // nextStartedActivity takes the intent off the shadow application's queue, so each show
        // sees only the activity its own call started, which must be MessagingActivity.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MessagingActivity::class.java.name, intent.component!!.className)
        // setup takes the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(MessagingActivity::class.java, intent).setup().get()
    }

    /**
     * Null until the activity has put a fragment in its container; which screen that is depends on
     * whether the user already has conversations.
     */
    private fun MessagingActivity.screen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.messaging_fragment_container)

    private fun save(activity: Activity, name: String) {
        val view = activity.window.decorView
        // Each side is at least 1, because a bitmap of zero width or height cannot be created,
        // which happens when the window has not been laid out.
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The image goes to target/screens under the working directory, which is created first if
        // it is absent, as a PNG named by the caller.
        File("target/screens/$name.png").apply { parentFile!!.mkdirs() }.outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    /**
     * getCurrentUser is awaited in a blocking coroutine; the id is null until a first message has
     * created the user.
     */
    private fun currentUserId(): String? = runBlocking {
        MessagingActivity.dependencies!!.conversationKit.getCurrentUser()?.id
    }

    /**
     * The search is depth first, with each child before its own descendants; a matching ViewGroup
     * is both returned and searched, so nested matches come after it.
     */
    private fun <T : View> ViewGroup.find(type: Class<T>): List<T> = (0 until childCount).flatMap { i ->
        val child = getChildAt(i)
        (if (type.isInstance(child)) listOf(type.cast(child)!!) else emptyList()) +
            ((child as? ViewGroup)?.find(type) ?: emptyList())
    }

    @Test
    fun initialiseWithAKeyThatDoesNotDecodeFailsWithInvalidChannelKey() {
        // The error is compared by identity: the same InvalidChannelKey object must reach the
        // failure callback.
        assertSame(ZendeskError.InvalidChannelKey, initialise("not a channel key").exceptionOrNull())
    }

    /** Types [text] into the conversation screen's composer and presses Send. */
    private fun sendFromComposer(fragment: ConversationFragment, text: String) {
        val root = fragment.requireView() as ViewGroup
        // single fails unless the screen's view tree holds exactly one EditText, so the composer
        // must be the only text input.
        root.find(EditText::class.java).single().setText(text)
        root.find(Button::class.java).single { it.text == "Send" }.performClick()
    }

    /**
     * Every message is cast to TextContent, so this is called only while the conversation holds
     * text messages; a screen with no conversation yet gives an empty list.
     */
    private fun texts(fragment: ConversationFragment): List<String> =
        fragment.viewModel!!.state.value.conversation?.messages.orEmpty().map { (it.content as TextContent).text }

    @Test
    fun showOpensTheConversationForANewUserThenTheListAndAReplyShowsWithItsPostbackButton() {
        val instance = initialiseWithBackend()
        assertSame(instance, c_2.a())
        // No user yet: the conversation, where the first message creates user and conversation.
        val first = show()
        runUntil { first.screen() != null }
        val fragment = first.screen() as ConversationFragment
        sendFromComposer(fragment, "Where is my order?")
        // Both conditions must hold: the user exists once the first message is sent, and the
        // backend lists a conversation for that user.
        runUntil { currentUserId() != null && backend!!.conversationsOf(currentUserId()!!).isNotEmpty() }
        val conversationId = backend!!.conversationsOf(currentUserId()!!).single().id
        // The backend keeps each message's JSON fields, and the text field holds what was typed.
        assertEquals(listOf("Where is my order?"), backend!!.messages(conversationId).map { it.fields["text"]!!.jsonPrimitive.content })

        // The postbacks map pairs a button label with the payload the backend must receive when
        // that button is tapped.
        backend!!.postBusinessReply(conversationId, "It ships today.", postbacks = mapOf("Track it" to "TRACK"))
        runUntil { texts(fragment).contains("It ships today.") }
        assertEquals(listOf("Where is my order?", "It ships today."), texts(fragment))
        // The log shows both texts, the reply with its postback button.
        val log = (fragment.requireView() as ViewGroup).find(MessageLogView::class.java).single()
        // The state holds the reply before the log shows it, so this waits until a text view in
        // the log shows it.
        runUntil { log.P.find(TextView::class.java).any { it.text == "It ships today." } }
        // Only the message texts are kept, in on-screen order, so the log's other text views drop
        // out of the comparison.
        assertEquals(listOf("Where is my order?", "It ships today."),
            log.P.find(TextView::class.java).map { it.text.toString() }.filter { it in texts(fragment) })
        save(first, "conversation")
        log.P.find(Button::class.java).single { it.text == "Track it" }.performClick()
        runUntil { backend!!.postbacks.isNotEmpty() }
        // Each recorded postback is a triple whose third part is the request's JSON; its payload
        // must be the one paired with the label.
        assertEquals("TRACK", backend!!.postbacks.single().third["payload"]!!.jsonPrimitive.content)

        // The user now has a conversation: the app allows several, so the list opens.
        val second = show()
        runUntil { second.screen() != null }
        assertTrue(second.screen() is ConversationsListFragment)
        // A condition that never holds turns runUntil into a fixed three-second idle, so the list
        // has settled before the screenshot.
        runUntil(3000) { false }
        save(second, "conversations-list")
    }

    @Test
    fun tagsGoWithTheNextConversationCreatedUntilCleared() {
        initialiseWithBackend()
        // The list holds a null between two tags; the conversation created next carries only vip
        // and priority, in that order.
        c_2.a().a.a(listOf("vip", null, "priority"))
        val first = show()
        runUntil { first.screen() is ConversationFragment }
        sendFromComposer(first.screen() as ConversationFragment, "Hello")
        runUntil { currentUserId() != null && backend!!.conversationsOf(currentUserId()!!).isNotEmpty() }
        val userId = currentUserId()!!
        val tagged = backend!!.conversationsOf(userId).single().metadata as JsonObject
        assertEquals(listOf("vip", "priority"), (tagged["tags"] as JsonArray).map { it.jsonPrimitive.content })

        // After this call the tags no longer apply: the conversation that the list's menu action
        // creates next has no metadata.
        c_2.a().a.c()
        val second = show()
        runUntil { second.screen() is ConversationsListFragment }
        ListScreenMenuAction(second.screen() as ConversationsListFragment, 1).invoke()
        // Two conversations for the same user show that the menu action created a new one.
        runUntil { backend!!.conversationsOf(userId).size == 2 }
        assertNull(backend!!.conversationsOf(userId).last().metadata)
    }

    @Test
    fun loadEarlierMessagesPutsTheOlderOnesInFront() {
        initialiseWithBackend()
        val first = show()
        runUntil { first.screen() is ConversationFragment }
        sendFromComposer(first.screen() as ConversationFragment, "Hi")
        runUntil { currentUserId() != null && backend!!.conversationsOf(currentUserId()!!).isNotEmpty() }
        val conversationId = backend!!.conversationsOf(currentUserId()!!).single().id
        // A millisecond apart: the backend loads the messages received strictly before the first one shown.
        repeat(24) { backend!!.postBusinessReply(conversationId, "Reply $it"); Thread.sleep(2) }

        val second = show()
        runUntil { second.screen() is ConversationsListFragment }
        second.openConversation(conversationId)
        // There are 1 + 24 = 25 messages and the first page shows the last 20, so it starts at
        // index 5 of Hi, Reply 0 … Reply 23, which is Reply 4.
        runUntil { (second.screen() as? ConversationFragment)?.let { texts(it).size == 20 } == true }
        val fragment = second.screen() as ConversationFragment
        assertEquals("Reply 4", texts(fragment).first())
        (fragment.requireView() as ViewGroup).find(Button::class.java).single { it.text == "Load earlier messages" }.performClick()
        runUntil { texts(fragment).size == 25 }
        // Loading earlier messages puts Hi and Reply 0 to Reply 3 in front, giving all 25 in
        // order.
        assertEquals(listOf("Hi") + (0..23).map { "Reply $it" }, texts(fragment))
    }

    @Test
    fun loginWithAJwtGivesItsUserAnExpiredOneFailsAndLogoutEndsTheUser() {
        initialiseWithBackend()
        var user: ZendeskUser? = null
        // The token expires an hour from now; throwing in the failure callback makes an unexpected
        // failure surface instead of leaving user null until the wait ends.
        c_2.a().b(backend!!.signJwt("customer-7", System.currentTimeMillis() / 1000 + 3600), { user = it }, { throw it })
        runUntil { user != null }
        assertEquals("customer-7", user!!.externalId)

        var failure: Throwable? = null
        // An expiry at second 1 of the epoch is long past, so only the failure callback may run.
        c_2.a().b(backend!!.signJwt("customer-8", expiresAtSeconds = 1), { error("logged in") }, { failure = it })
        runUntil { failure != null }

        var loggedOut = false
        c_2.a().c({ loggedOut = true }, { throw it })
        runUntil { loggedOut }
        // Opening messaging again after logout must not bring a user back.
        c_2.a().a.b(app)
        assertNull(currentUserId())
    }

    /** Opens the conversation for a new user and sends a first text, which creates it; returns the screen and the conversation's id. */
    private fun conversation(): Triple<MessagingActivity, ConversationFragment, String> {
        val activity = show()
        runUntil { activity.screen() is ConversationFragment }
        val fragment = activity.screen() as ConversationFragment
        sendFromComposer(fragment, "Hi")
        // The conversation id is checked as non-empty before use, and the sent text must already
        // be the only message in the state.
        runUntil { fragment.viewModel!!.state.value.conversation?.id?.isNotEmpty() == true && texts(fragment) == listOf("Hi") }
        return Triple(activity, fragment, fragment.viewModel!!.state.value.conversation!!.id)
    }

    /** Attach, then Gallery in the composer's attachment picker (its sheet): the device's photo picker opens. */
    private fun ConversationFragment.attachFromGallery() {
        (requireView() as ViewGroup).find(Button::class.java).single { it.text == "Attach" }.performClick()
        (ShadowDialog.getLatestDialog().window!!.decorView as ViewGroup).find(TextView::class.java).single { it.text == "Gallery" }.performClick()
    }

    /** Whether [view]'s row is bound as a failed message: every row takes taps, and only a failed one's sends again. */
    private fun ConversationFragment.boundAsFailed(view: View): Boolean {
        // The view is mapped to its row through its view holder's adapter position; a view in no
        // holder gives -1, getOrNull then gives null, and the result is false.
        val log = log() as androidx.recyclerview.widget.RecyclerView
        val row = (log.adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList
            .getOrNull(log.findContainingViewHolder(view)?.bindingAdapterPosition ?: -1)
        // Text rows and image rows wrap the message in different containers, so both are tried.
        val message = (row as? MessageContainer)?.message ?: (row as? ImageMessageContainer)?.message
        // Pending adapter updates or a requested layout mean the row may still be rebound, so only
        // a settled row counts.
        return !log.hasPendingAdapterUpdates() && !log.isLayoutRequested && message?.status is FailedStatus
    }

    private fun ConversationFragment.log(): ViewGroup = (requireView() as ViewGroup).find(MessageLogView::class.java).single().P

    private fun ConversationFragment.tap(text: String) {
        // The button arrives with its message, so this waits for it; the click then needs exactly
        // one button with that text in the log.
        runUntil { log().find(Button::class.java).any { it.text == text } }
        log().find(Button::class.java).single { it.text == text }.performClick()
    }

    @Test
    fun aPostbackThatFailsShowsTheFailedBannerWhoseTapHidesIt() {
        initialiseWithBackend()
        val (_, fragment, conversationId) = conversation()
        // The reply is posted before the outage, so it arrives; only the tap on its button is
        // refused.
        backend!!.postBusinessReply(conversationId, "Track your parcel?", postbacks = mapOf("Track it" to "TRACK"))
        backend!!.outage = true
        fragment.tap("Track it")
        // The banner is looked up again at each call, so every check sees the view currently in
        // the tree.
        val banner = { (fragment.requireView() as ViewGroup).find(ButtonBannerView::class.java).single { it.P.state.viewType == ButtonBannerViewType.FAILED_BANNER } }
        runUntil { banner().isShown }
        assertEquals("Track it could not be sent.", banner().P.state.text.toString())
        banner().performClick()
        runUntil { !banner().isShown }
        // The refused postback never reached the backend's record.
        assertTrue(!banner().isShown && backend!!.postbacks.isEmpty())
    }

    @Test
    fun aFormIsFilledReloadedAndSentAndItsAnswersShowInItsPlace() {
        initialiseWithBackend()
        val (_, fragment, conversationId) = conversation()
        // linkedMapOf keeps Email before Size, so the response's first field is the email and its
        // second the select.
        val formId = backend!!.postBusinessForm(conversationId, linkedMapOf("Email" to "email", "Size" to "select:S/M/L"))
        runUntil { fragment.log().find(AutoCompleteTextView::class.java).isNotEmpty() }
        // The email input is the shown EditText that is not the drop-down.
        fragment.log().find(EditText::class.java).single { it !is AutoCompleteTextView && it.isShown }.setText("me@example.com")
        // The size as a user picks it in the drop-down: typed, then the editor action.
        val size = fragment.log().find(AutoCompleteTextView::class.java).single()
        size.requestFocus()
        size.setText("M")
        // Typing M narrows the drop-down to one entry, which the editor action then picks.
        runUntil { size.isPopupShowing && size.adapter.count == 1 }
        size.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // A reload of the conversation meanwhile binds the form again, with the answers kept for it.
        val inputs = fragment.log().find(EditText::class.java)
        runBlocking { fragment.viewModel!!.refresh() }
        // The old input instances were kept, so the wait holds until none of them is left in the
        // log, which means the form was bound again.
        runUntil { fragment.log().find(EditText::class.java).none { it in inputs } }
        assertEquals("M", fragment.log().find(AutoCompleteTextView::class.java).single().text.toString())
        fragment.tap("Submit")
        runUntil { backend!!.messages(conversationId).last().type == "formResponse" }
        val response = backend!!.messages(conversationId).last().fields
        // The response names the form it answers by the id that postBusinessForm returned.
        assertEquals(formId, response["quotedMessageId"]!!.jsonPrimitive.content)
        val fields = response["fields"]!!.jsonArray.map { it.jsonObject }
        assertEquals("me@example.com", fields[0]["email"]!!.jsonPrimitive.content)
        assertEquals("M", fields[1]["select"]!!.jsonArray.single().jsonObject["label"]!!.jsonPrimitive.content)
        // The answered form shows labels and answers alternating, in the form's order.
        runUntil { fragment.log().find(FormResponseView::class.java).any { view -> view.find(TextView::class.java).map { it.text.toString() } == listOf("Email", "me@example.com", "Size", "M") } }
        // No drop-down remains once the form is answered.
        assertTrue(fragment.log().find(AutoCompleteTextView::class.java).isEmpty())
    }

    @Test
    fun anArticleLinkOpensTheArticleViewerAndAnyOtherLinkGoesOutside() {
        initialiseWithBackend()
        val (activity, _, conversationId) = conversation()
        val article = backend!!.publishPage("hc/en-us/articles/42-returns", "Returns", "Send it back within 30 days.")
        // Returns points at a page published on the backend and Shop at another path of the
        // backend; only the first opens inside the SDK.
        backend!!.postBusinessReply(conversationId, "See our guide", links = linkedMapOf("Returns" to article, "Shop" to backend!!.baseUrl + "/shop"))
        val fragment = activity.screen() as ConversationFragment
        fragment.tap("Shop")
        // peek leaves the intent queued, and the next line takes it off.
        runUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)

        fragment.tap("Returns")
        val intent = shadowOf(activity).nextStartedActivity
        // The article link starts the SDK's own viewer rather than an outside view.
        assertEquals(GuideArticleViewerActivity::class.java.name, intent.component!!.className)
        val viewer = Robolectric.buildActivity(GuideArticleViewerActivity::class.java, intent).setup().get()
        val articleScreen = viewer.supportFragmentManager.fragments.single() as ArticleViewerFragment
        runUntil { articleScreen.guideArticleViewerViewModel.state.value is SuccessGuideArticleState }
        assertEquals("Returns", (articleScreen.guideArticleViewerViewModel.state.value as SuccessGuideArticleState).title)
        // The title shows on the header: its colour is not the header's.
        val titles = { (articleScreen.requireView() as ViewGroup).find(TextView::class.java).filter { it.text.toString() == "Returns" } }
        runUntil { titles().isNotEmpty() }
        val title = titles().single()
        // The title's text colour must differ from the colour its parent paints.
        assertNotEquals(((title.parent as View).background as ColorDrawable).color, title.currentTextColor)
        // An article that failed to load is loaded again by retry.
        val refunds = backend!!.baseUrl + "/hc/en-us/articles/43-refunds"
        articleScreen.guideArticleViewerViewModel.process(Load(refunds))
        // The refunds page is not published yet, so its load ends in ErrorState.
        runUntil { articleScreen.guideArticleViewerViewModel.state.value is ErrorState }
        backend!!.publishPage("hc/en-us/articles/43-refunds", "Refunds", "Within a week.")
        articleScreen.onRetryButtonClicked()
        runUntil { (articleScreen.guideArticleViewerViewModel.state.value as? SuccessGuideArticleState)?.title == "Refunds" }
        // Retry loads the same URL again, now that it is published.
        assertEquals(refunds, articleScreen.guideArticleViewerViewModel.state.value.url)
    }

    @Test
    fun aWebviewButtonOpensItsConversationExtension() {
        initialiseWithBackend()
        val (_, fragment, conversationId) = conversation()
        val page = backend!!.publishPage("extensions/booking", "Booking", "Pick a time.")
        backend!!.postBusinessReply(conversationId, "Book a visit", webViews = mapOf("Book" to page))
        fragment.tap("Book")
        // The extension opens as a child fragment of the conversation screen, and its state holds
        // the page's URL.
        runUntil { fragment.childFragmentManager.fragments.any { it is ConversationExtensionFragment } }
        val sheet = fragment.childFragmentManager.fragments.single() as ConversationExtensionFragment
        assertEquals(page, sheet.conversationExtensionViewModel.state.value.url)
    }

    @Test
    fun aMessageRefusedByTheBackendShowsFailedAndItsTapSendsItAgain() {
        initialiseWithBackend()
        val (_, fragment, conversationId) = conversation()
        backend!!.outage = true
        sendFromComposer(fragment, "Still there?")
        // With the backend refusing, the sent message ends in FailedStatus in the view model's
        // state.
        runUntil { fragment.viewModel!!.state.value.conversation!!.messages.any { it.status is FailedStatus } }
        backend!!.outage = false
        // A reload of the conversation meanwhile keeps the failed message for its retry.
        runBlocking { fragment.viewModel!!.refresh() }
        // The row counts only once it is bound as failed, because a tap on any other row sends
        // nothing.
        val failed = { fragment.log().find(TextView::class.java).singleOrNull { it.text == "Still there?" && fragment.boundAsFailed(it) } }
        runUntil { failed() != null }
        failed()!!.performClick()
        // Two messages on the backend: the first Hi and the resent text.
        runUntil { backend!!.messages(conversationId).size == 2 }
        assertEquals("Still there?", backend!!.messages(conversationId).last().fields["text"]!!.jsonPrimitive.content)
        runUntil { texts(fragment) == listOf("Hi", "Still there?") }
        assertEquals(listOf("Hi", "Still there?"), texts(fragment))
        // The resent message replaces the failed one rather than sitting beside it.
        assertTrue(fragment.viewModel!!.state.value.conversation!!.messages.none { it.status is FailedStatus })
    }

    @Test
    fun aReloadKeepsTheOlderMessagesThatItsPageLeavesOutBeforeIt() {
        initialiseWithBackend()
        val (_, fragment, conversationId) = conversation()
        repeat(21) { backend!!.postBusinessReply(conversationId, "Reply $it"); Thread.sleep(2) }
        runUntil { texts(fragment).size == 22 }
        // The backend's page holds the last 20; "Hi" and "Reply 0" are only on the screen.
        runBlocking { fragment.viewModel!!.refresh() }
        // The reload merges its page behind the two older messages, leaving all 22 in order.
        assertEquals(listOf("Hi") + List(21) { "Reply $it" }, texts(fragment))
    }

    @Test
    fun aReplyWhileTheLogIsScrolledUpShowsTheSeeLatestBannerWhoseTapTakesTheLogToIt() {
        initialiseWithBackend()
        val (_, fragment, conversationId) = conversation()
        // A millisecond apart, so that the backend keeps their order.
        repeat(30) { backend!!.postBusinessReply(conversationId, "Reply $it"); Thread.sleep(2) }
        // 31 texts: Hi plus the 30 replies.
        runUntil { texts(fragment).size == 31 }
        val log = (fragment.requireView() as ViewGroup).find(MessageLogView::class.java).single()
        // The app's clock moves with the wait, so the log's delayed work and smooth scroll run.
        val passes = { ms: Long, done: () -> Boolean ->
            val end = System.currentTimeMillis() + ms
            while (!done() && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        // The state has the 31 before the log shows them (under their day's divider); the log is read at its end once it does.
        passes(30000) { log.adapter.itemCount >= 32 }
        // The log is brought to its last item and left until it rests there with nothing below,
        // then two more seconds pass.
        log.P.smoothScrollToPosition(log.adapter.itemCount - 1)
        passes(30000) { !log.P.canScrollVertically(1) && log.P.scrollState == 0 }
        passes(2000) { false }
        // The user scrolls up, short of the top (where older messages would load).
        log.P.smoothScrollToPosition(5)
        // The scroll counts as done once position 5 is the first visible item and scrolling has
        // stopped.
        passes(30000) { log.U.findFirstVisibleItemPosition() == 5 && log.P.scrollState == 0 }
        backend!!.postBusinessReply(conversationId, "Are you still there?")
        passes(60000) { log.Q.visibility == View.VISIBLE }
        assertEquals(listOf("See latest messages"), log.Q.find(TextView::class.java).map { it.text.toString() })
        // Content remains below the visible part, so the reply did not move the log.
        assertTrue(log.P.canScrollVertically(1))
        log.Q.performClick()
        passes(60000) { log.Q.visibility == View.GONE }
        assertEquals(View.GONE, log.Q.visibility)
        // After the tap the last item is visible, so the log has reached the latest message.
        assertEquals(log.adapter.itemCount - 1, log.U.findLastVisibleItemPosition())
    }

    @Test
    fun theBusinessTypingShowsTheTypingRowUntilItsMessageArrives() {
        initialiseWithBackend()
        val (_, fragment, conversationId) = conversation()
        // The typing row is found by its dots view; only shown ones count, since a hidden view can
        // stay in the tree.
        val typing = { fragment.log().find(android.widget.ImageView::class.java).filter { it.id == R.id.dots_view && it.isShown } }
        assertTrue(typing().isEmpty())
        backend!!.postBusinessTyping(conversationId)
        runUntil { typing().isNotEmpty() }
        // One typing event shows exactly one row.
        assertEquals(1, typing().size)
        backend!!.postBusinessReply(conversationId, "Here it is.")
        // The reply's arrival removes the row without any separate stop event being posted.
        runUntil { texts(fragment).contains("Here it is.") && typing().isEmpty() }
        assertTrue(typing().isEmpty())
    }

    @Test
    fun aFilePickedWithAttachIsSentAndAnImageTapOpensTheViewer() {
        initialiseWithBackend()
        val (activity, fragment, conversationId) = conversation()
        fragment.attachFromGallery()
        val picker = shadowOf(activity).nextStartedActivity
        // The Gallery option starts the system photo picker action.
        assertEquals(android.provider.MediaStore.ACTION_PICK_IMAGES, picker.action)
        val file = File.createTempFile("notes", ".txt").apply { writeText("Notes") }
        // The picker's result carries a plain text file, which the backend records as a file
        // message rather than an image.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
        runUntil { backend!!.messages(conversationId).size == 2 }
        assertEquals("file", backend!!.messages(conversationId).last().type)

        backend!!.postBusinessImage(conversationId, "parcel.png")
        // The image's cell, not the file cell's icon.
        val images = { fragment.log().find(android.widget.ImageView::class.java).filter { it.parent !is FileItemView } }
        // Either the image or its parent may take the click, so both are checked and the clickable
        // one is tapped.
        runUntil { images().any { it.isClickable || (it.parent as View).isClickable } }
        val image = images().first { it.isClickable || (it.parent as View).isClickable }
        (if (image.isClickable) image else image.parent as View).performClick()
        assertEquals(ImageViewerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFileCellsTapDownloadsItsAttachmentWhichOpensOnceStored() {
        initialiseWithBackend()
        val (activity, fragment, conversationId) = conversation()
        fragment.attachFromGallery()
        val file = File.createTempFile("notes", ".txt").apply { writeText("Notes") }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
        // The file cell, once the file is the conversation's (no longer the upload's), shows its name.
        runUntil { backend!!.messages(conversationId).size == 2 }
        // The last backend message is the uploaded file; its id must match a row of the log's list
        // before the cell is read.
        val message = backend!!.messages(conversationId).last()
        val rows = { ((fragment.log() as androidx.recyclerview.widget.RecyclerView).adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList }
        runUntil { rows().any { (it as? FileMessageContainer)?.message?.id == message.id } && fragment.log().find(FileItemView::class.java).size == 1 }
        val cell = fragment.log().find(FileItemView::class.java).single()
        // The cell shows the picked file's own name.
        assertEquals(file.name, cell.titleView.text.toString())
        cell.performClick()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // The tap enqueues a single download request.
        runUntil { downloads.requestCount == 1 }
        val request = shadowOf(downloads.getRequest(0))
        assertEquals(message.fields["mediaUrl"]!!.jsonPrimitive.content, request.uri.toString())
        // The title carries the message's and the conversation's ids, which the receiver reads back.
        val title = "${file.nameWithoutExtension}_${message.id}_$conversationId.txt"
        assertEquals(title, request.title.toString())
        // Nothing opens before the download completes.
        assertTrue(shadowOf(activity).nextStartedActivity == null)

        // The download manager stores the file and says so: the file opens in a viewer.
        File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), title).writeText("Notes")
        request.status = DownloadManager.STATUS_SUCCESSFUL
        // The file has been written under the app's external Documents directory with the
        // request's title and the request marked successful; completion is then broadcast for
        // download id 0, the id the test expects for its single request.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        runUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        // The viewer gets a content URI from the app's provider, under documents, ending in the
        // stored file's title.
        assertEquals("content://com.torvoto.app.zendesk.messaging.provider/documents/$title", viewer.data.toString())

        // Once stored, the file opens at the next tap without another download.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        // A second tap on the cell, after the clock has moved a second on, opens the stored file.
        fragment.log().find(FileItemView::class.java).single().performClick()
        runUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(viewer.data, shadowOf(activity).nextStartedActivity.data)
        // Still one request: the stored file was not downloaded again.
        assertEquals(1, downloads.requestCount)
    }

    @Test
    fun openingMessagingAndANewConversationFromTheListAreAnalyticsEventsSentOnceTheAppStops() {
        initialiseWithBackend()
        // An existing conversation makes show open the list; messaging is opened twice in all.
        conversation()
        val activity = show()
        runUntil { activity.screen() is ConversationsListFragment }
        (activity.screen()!!.requireView() as ViewGroup).find(Button::class.java).single { it.text == "New conversation" }.performClick()
        runUntil { activity.screen() is ConversationFragment }
        // The app comes to the foreground and leaves it (the tests start no process lifecycle of their own).
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        runUntil { backend!!.analyticsEvents.isNotEmpty() }
        // Each opening of messaging is the messenger's open event; the list's button its own.
        val events = backend!!.analyticsEvents.flatMap { it.jsonObject["events"]!!.jsonArray }.map { it.jsonObject }
        // Two opens, one from conversation() and one from show, then the list's button.
        assertEquals(listOf("open", "open", "newConversationButtonClicked"), events.map { it["userAction"]!!.jsonObject["action"]!!.jsonPrimitive.content })
    }

    @Test
    fun theListShowsEachConversationWithItsLastMessageLoadsMoreAtItsEndAndOpensOne() {
        initialiseWithBackend()
        val (_, _, first) = conversation()
        val kit = MessagingActivity.dependencies!!.conversationKit
        // Twenty more conversations make 21, more than the first page of 10.
        runBlocking { repeat(20) { kit.createConversation() } }
        val activity = show()
        runUntil { activity.screen() is ConversationsListFragment }
        val list = activity.screen() as ConversationsListFragment
        val rows = { list.conversationListScreen!!.find(androidx.recyclerview.widget.RecyclerView::class.java).single() }
        // A page of 10 (the kit's PAGE_SIZE) first; binding the last row loads the rest.
        runUntil { list.conversationsListScreenViewModel.readOnlyState.value.conversationList.size >= 10 }
        runUntil { rows().adapter!!.itemCount >= 10 }
        // A failed load of the rest shows its row as failed, and a tap on "Tap to retry" loads it.
        val loadMore = { list.conversationsListScreenViewModel.readOnlyState.value.conversationList.filterIsInstance<conversation.items.LoadMoreItem>().singleOrNull() }
        backend!!.outage = true
        // Scrolling to the last row binds it, which asks for the rest of the list while the
        // backend refuses.
        rows().scrollToPosition(rows().adapter!!.itemCount - 1)
        runUntil { loadMore()?.status == zendesk.core.ui.android.internal.model.ConversationEntry.LoadMoreStatus.FAILED }
        assertEquals(zendesk.core.ui.android.internal.model.ConversationEntry.LoadMoreStatus.FAILED, loadMore()?.status)
        backend!!.outage = false
        // Once the backend answers again, the failed row's Tap to retry text is clicked to load
        // the rest.
        runUntil { rows().find(TextView::class.java).any { it.text.toString() == "Tap to retry" } }
        rows().find(TextView::class.java).first { it.text.toString() == "Tap to retry" }.performClick()
        // All 21 conversations, not counting the load-more row.
        runUntil { list.conversationsListScreenViewModel.readOnlyState.value.conversationList.count { it !is conversation.items.LoadMoreItem } == 21 }
        // The first conversation, the oldest, comes last with its message.
        rows().scrollToPosition(rows().adapter!!.itemCount - 1)
        // The click goes to the text's parent, which is the row itself.
        runUntil { rows().find(TextView::class.java).any { it.text.toString() == "Hi" } }
        (rows().find(TextView::class.java).first { it.text.toString() == "Hi" }.parent as View).performClick()
        runUntil { activity.screen() is ConversationFragment }
        val opened = activity.screen() as ConversationFragment
        runUntil { opened.viewModel!!.state.value.conversation?.id == first }
        assertEquals(first, opened.viewModel!!.state.value.conversation!!.id)
    }

    @Test
    fun theListsRowsShowTheLastMessageOfEachKind() {
        initialiseWithBackend()
        conversation()
        val kit = MessagingActivity.dependencies!!.conversationKit
        // Three new conversations, one for each kind of last message, destructured from a list of
        // their ids.
        val (image, file, carousel) = List(3) { runBlocking { (kit.createConversation() as zendesk.conversationkit.android.ConversationKitResult.Success).value.id } }
        backend!!.postBusinessImage(image, "parcel.png")
        backend!!.postBusinessFile(file, "manual.pdf")
        backend!!.postBusinessCarousel(carousel, listOf("Plan A", "Plan B"))
        val activity = show()
        runUntil { activity.screen() is ConversationsListFragment }
        val list = activity.screen() as ConversationsListFragment
        // Each row (a ConversationCellView) shows its conversation's last message.
        val lastMessages = { list.conversationListScreen!!.find(TextView::class.java).filter { it.id == R.id._fetcheffect_headline }.map { it.text.toString() }.sorted() }
        runUntil { lastMessages().size == 4 }
        // Sorting puts capitals before lower case: Hi, Image, Plan A, then manual.pdf. The image
        // row shows Image and the carousel row shows its first item.
        assertEquals(listOf("Hi", "Image", "Plan A", "manual.pdf"), lastMessages())
    }

    @Test
    fun theListsRetryAfterAFailedLoadShowsItAndTheLoadedListAsksForTheNotificationPermission() {
        initialiseWithBackend()
        conversation()
        // The backend refuses before messaging opens, so the list's first load fails and shows
        // Retry.
        backend!!.outage = true
        val activity = show()
        runUntil { activity.screen() is ConversationsListFragment }
        val view = (activity.screen() as ConversationsListFragment).conversationListScreen!!
        val retry = { view.find(Button::class.java).single { it.text == "Retry" } }
        runUntil { retry().isShown }
        backend!!.outage = false
        retry().performClick()
        runUntil { view.find(TextView::class.java).any { it.text.toString() == "Hi" && it.isShown } }
        // The view model's event after the load reaches ConversationListCollector.
        runUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The permission request shows up as a started activity with Android's request-permissions
        // action.
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun aPictureThatFailsToUploadShowsFailedAndItsTapUploadsItAgain() {
        initialiseWithBackend()
        val (activity, fragment, conversationId) = conversation()
        // The upload is refused while the backend is down, so the image row is bound as failed.
        backend!!.outage = true
        fragment.attachFromGallery()
        val file = File.createTempFile("photo", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
        val image = { fragment.log().find(ImageCellStateHolder::class.java).singleOrNull() }
        runUntil { image()?.let { fragment.boundAsFailed(it) } == true }
        backend!!.outage = false
        // A tap on the failed image's view uploads it again, after which the backend holds Hi and
        // an image message.
        image()!!.imageView.performClick()
        runUntil { backend!!.messages(conversationId).size == 2 }
        assertEquals("image", backend!!.messages(conversationId).last().type)
    }
}
