/*
 * Robolectric tests of ConversationKit against a local MessagingBackend. setUp starts a fresh
 * backend and builds a kit from its channel key, and the kit's listener pushes every event onto
 * one shared queue. The tests drive the kit, then check its results, its events through
 * awaitEvent, and what the backend recorded, such as messages, postbacks and userReads. Several
 * tests first need a user, a conversation and a realtime connection, which connectedConversation
 * sets up in that order.
 */
package zendesk.conversationkit.android

import app.conversation.model.FileContent
import app.conversation.model.MessageFactory
import app.conversation.model.Postback
import app.conversation.model.TextContent
import backend.MessagingBackend
import java.io.File
import java.time.ZoneId
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rest.model.Upload
import retrofit2.HttpException
import zendesk.android.ChannelKeyWrapper
import zendesk.android.createChannelInfo
import zendesk.conversationkit.android.model.AuthorType

/** The conversation kit, created by its factory from a channel key, against the replacement backend. */
@RunWith(RobolectricTestRunner::class)
class ConversationKitTest {

    private lateinit var backend: MessagingBackend
    private lateinit var kit: ConversationKit
    /**
     * Kits created inside a test add their events to this same queue, so awaitEvent sees events
     * from every kit in the test.
     */
    private val events = LinkedBlockingQueue<ConversationEvent>()

    @Before
    fun setUp() = runBlocking<Unit> {
        backend = MessagingBackend.start()
        val info = createChannelInfo(ChannelKeyWrapper(backend.channelKey()))
        // Only a Success is expected here. A Failure would end setUp with a ClassCastException.
        kit = (ConversationKitFactory.create(RuntimeEnvironment.getApplication(), info) as ConversationKitResult.Success).value
        kit.addListener { events.add(it) }
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    private fun text(value: String) = MessageFactory().createMessage(TextContent(value))

    /**
     * Polls in 100 ms slices until the deadline and throws away every event that does not match. A
     * test that waits for several events must therefore await them in the order they arrive, or an
     * earlier wait consumes the later event. reified lets the is-check test against T.
     */
    private inline fun <reified T : ConversationEvent> awaitEvent(millis: Long = 5_000, match: (T) -> Boolean = { true }): T {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            val event = events.poll(100, TimeUnit.MILLISECONDS)
            if (event is T && match(event)) return event
        }
        throw AssertionError("no ${T::class.simpleName} arrived")
    }

    /**
     * Turns a Failure into an AssertionError that keeps the original cause, so the test report
     * shows why the call failed.
     */
    private fun <T> ConversationKitResult<T>.value(): T = when (this) {
        is ConversationKitResult.Success -> value
        is ConversationKitResult.Failure -> throw AssertionError("call failed", cause)
    }

    @Test
    fun aFirstMessageCreatesTheUserAndTheConversation() = runBlocking<Unit> {
        // A fresh kit has no user; the first message creates one.
        assertNull(kit.getCurrentUser())

        val sent = kit.sendMessage(text("Hello")).value()

        val user = kit.getCurrentUser()!!
        val conversation = user.conversations.single()
        assertNotNull(backend.user(user.id))
        assertEquals(listOf(conversation.id), backend.conversationsOf(user.id).map { it.id })
        assertEquals(sent.id, backend.messages(conversation.id).single().id)
        assertEquals(AuthorType.USER, sent.author.type)
    }

    @Test
    fun aNewKitOnTheSameDeviceFindsTheStoredUserAndConversation() = runBlocking<Unit> {
        kit.sendMessage(text("Hello")).value()
        val user = kit.getCurrentUser()!!
        val conversationId = user.conversations.single().id
        kit.awaitResumeConversationKitConnection()
        val replyId = backend.postBusinessReply(conversationId, "How can we help?", postbacks = mapOf("Track" to "TRACK"))
        // Waits until the kit itself has received the reply, so the restarted kit can be checked
        // for it below.
        awaitEvent<MessageReceived> { it.message.id == replyId }

        val info = createChannelInfo(ChannelKeyWrapper(backend.channelKey()))
        val restarted = (ConversationKitFactory.create(RuntimeEnvironment.getApplication(), info) as ConversationKitResult.Success).value
        restarted.addListener { events.add(it) }

        val restored = restarted.getCurrentUser()!!
        // The restarted kit announces the stored user through its own listener, which feeds the
        // shared queue.
        assertEquals(user.id, awaitEvent<PersistedUserReceived>().user.id)
        // Read from the device's store: the backend was not asked for the user.
        assertFalse(user.id in backend.userReads)
        val messages = restored.conversations.single { it.id == conversationId }.messages
        assertEquals("Hello", (messages.first().content as TextContent).text)
        val reply = messages.single { it.id == replyId }.content as TextContent
        assertEquals("TRACK", (reply.actions!!.single() as Postback).payload)
    }

    @Test
    fun aSentTextGoesAsTheTextMessageDto() = runBlocking<Unit> {
        val message = MessageFactory().createMessage(TextContent("Where is my order?"), mapOf("source" to "app"))

        kit.sendMessage(message).value()

        val stored = backend.messages(kit.getCurrentUser()!!.conversations.single().id).single()
        assertEquals("text", stored.type)
        assertEquals("appUser", stored.role)
        // The field's string form keeps the JSON quotes, which trim removes: "\"Hi\"" becomes Hi.
        assertEquals("Where is my order?", stored.fields["text"].toString().trim('"'))
        assertEquals("""{"source":"app"}""", stored.fields["metadata"].toString())
    }

    @Test
    fun theSettingsAttachmentsRuleReachesTheConfig() = runBlocking<Unit> {
        assertTrue(kit.config.integration.attachmentsEnabled)
        // The change is made after the first kit was built, so only a kit created afterwards can
        // show it.
        backend.defaultApp.attachments = false

        val info = createChannelInfo(ChannelKeyWrapper(backend.channelKey()))
        val restarted = (ConversationKitFactory.create(RuntimeEnvironment.getApplication(), info) as ConversationKitResult.Success).value

        assertFalse(restarted.config.integration.attachmentsEnabled)
    }

    @Test
    fun aSentTextComesBackInTheConversation() = runBlocking<Unit> {
        val sent = kit.sendMessage(text("Where is my order?")).value()
        val conversationId = kit.getCurrentUser()!!.conversations.single().id

        val conversation = kit.getConversation(conversationId).value()

        val message = conversation.messages.single { it.id == sent.id }
        assertEquals("Where is my order?", (message.content as TextContent).text)
    }

    @Test
    fun aReplyPostedOnTheServerReachesTheListenerThroughTheSocket() = runBlocking<Unit> {
        kit.sendMessage(text("Hi")).value()
        val conversationId = kit.getCurrentUser()!!.conversations.single().id
        kit.awaitResumeConversationKitConnection()
        // The reply is posted only after the realtime connection is up, so it arrives over the
        // socket rather than through a reload.
        awaitEvent<ConnectionStatusChanged> { it.connectionStatus == ConnectionStatus.CONNECTED_REALTIME }

        val replyId = backend.postBusinessReply(conversationId, "How can we help?", postbacks = mapOf("Track" to "TRACK"))

        val received = awaitEvent<MessageReceived> { it.message.id == replyId }
        assertEquals(conversationId, received.conversationId)
        assertEquals(AuthorType.BUSINESS, received.message.author.type)
        val content = received.message.content as TextContent
        assertEquals("How can we help?", content.text)
        val postback = content.actions!!.single() as Postback
        kit.sendPostback(postback.id, conversationId).value()
        // Each recorded postback is a triple whose third part holds the request fields.
        assertEquals("TRACK", backend.postbacks.single().third["payload"].toString().trim('"'))
        awaitEvent<PostbackSuccess> { it.actionId == postback.id }
    }

    @Test
    fun olderMessagesLoadBeforeTheOldestShown() = runBlocking<Unit> {
        repeat(25) { kit.sendMessage(text("message $it")).value() }
        val conversationId = kit.getCurrentUser()!!.conversations.single().id
        val latest = kit.getConversation(conversationId).value()
        // Of 25 messages, the first read returns the newest 20.
        assertEquals(20, latest.messages.size)

        val oldest = latest.messages.first()
        // Converts the oldest shown message's received time to epoch seconds with a fractional
        // part, using the system zone. For example, 12345 ms becomes 12.345.
        val before = oldest.received.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() / 1000.0
        val all = kit.loadMoreMessages(conversationId, before).value()

        assertEquals((0 until 25).map { "message $it" }, all.messages.map { (it.content as TextContent).text })
        // The loaded page holds the 5 messages older than the 20 shown (25 − 20), while the
        // returned conversation holds all 25 in order.
        assertEquals(5, awaitEvent<LoadMoreMessages> { it.conversationId == conversationId }.listOfMessages.size)
    }

    @Test
    fun conversationsComeInPages() = runBlocking<Unit> {
        kit.createConversation().value()
        // That makes 12 conversations in all. With 10 per page, page 0 is full and reports more,
        // and page 1 holds the remaining 2.
        repeat(11) { kit.createConversation().value() }

        val first = kit.getConversations(0).value()
        val second = kit.getConversations(1).value()

        assertEquals(10, first.conversations.size)
        assertTrue(first.hasMore)
        assertEquals(2, second.conversations.size)
        assertFalse(second.hasMore)
        // The cast reaches the id; a set of 12 shows that the two pages share no conversation.
        val ids = (first.conversations + second.conversations).map { (it as app.conversation.model.Conversation).id }
        assertEquals(12, ids.toSet().size)
    }

    @Test
    fun aFileIsUploadedAsAMessageOfTheConversation() = runBlocking<Unit> {
        val conversationId = kit.createConversation().value().id
        val file = File.createTempFile("receipt", ".txt").apply { writeText("paid 12 EUR") }

        val message = kit.uploadFile(Upload(file.path, "receipt.txt", file.length(), "text/plain"), conversationId).value()

        val content = message.content as FileContent
        assertEquals("text/plain", content.mediaType)
        assertEquals(file.length(), content.mediaSize)
        // The upload is checked by fetching the returned media URL and comparing the bytes with
        // the file's text.
        val body = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(content.mediaUrl).build()).execute().body!!.string()
        assertEquals("paid 12 EUR", body)
    }

    @Test
    fun aJwtLogsTheUserInAndABadOneIsRefused() = runBlocking<Unit> {
        val expiry = System.currentTimeMillis() / 1000 + 3600
        // The token is signed for another app, so the backend answers 401 and the kit keeps no
        // user.
        val refused = kit.loginUser(backend.signJwt("customer-7", expiry, backend.createApp("Other"))) as ConversationKitResult.Failure
        assertEquals(401, (refused.cause as HttpException).code())
        assertNull(kit.getCurrentUser())

        val user = kit.loginUser(backend.signJwt("customer-7", expiry)).value()

        assertEquals("customer-7", user.externalId)
        assertEquals(user.id, kit.getCurrentUser()!!.id)
        kit.sendMessage(text("Logged in")).value()
        assertEquals("Logged in", backend.messages(user.conversations.first().id).last().fields["text"].toString().trim('"'))
        kit.logoutUser().value()
        assertNull(kit.getCurrentUser())
    }

    @Test
    fun credentialsTheServerRefusesRevokeTheUser() = runBlocking<Unit> {
        kit.sendMessage(text("Hi")).value()
        val user = kit.getCurrentUser()!!
        // Changing the backend's session token makes the kit's stored credentials fail on the next
        // call.
        backend.user(user.id)!!.sessionToken = "revoked"

        val result = kit.getConversations(0)

        assertTrue(result is ConversationKitResult.Failure)
        assertEquals(401, ((result as ConversationKitResult.Failure).cause as HttpException).code())
        // A 401 both fails the call and raises UserAccessRevoked, and the current user is then
        // cleared.
        awaitEvent<UserAccessRevoked>()
        assertNull(kit.getCurrentUser())
    }

    /** A user with a conversation, read as the screen reads it, and the realtime connection up; returns the conversation's id. */
    private suspend fun connectedConversation(): String {
        kit.sendMessage(text("Hi")).value()
        val conversationId = kit.getCurrentUser()!!.conversations.single().id
        kit.getConversation(conversationId).value()
        kit.awaitResumeConversationKitConnection()
        awaitEvent<ConnectionStatusChanged> { it.connectionStatus == ConnectionStatus.CONNECTED_REALTIME }
        return conversationId
    }

    @Test
    fun aMessageWhoseDefaultActionIsAWebViewOpensIt() = runBlocking<Unit> {
        val conversationId = connectedConversation()
        val page = backend.publishPage("extensions/voucher", "Voucher", "A page of the business.")

        val replyId = backend.postBusinessReply(conversationId, "Your voucher", webViews = mapOf("Voucher" to page), defaultWebView = true)

        awaitEvent<MessageReceived> { it.message.id == replyId }
        awaitEvent<ConversationUpdated> { it.conversation.messages.any { m -> m.id == replyId } }
        val opened = awaitEvent<OpenWebViewMessageReceived>()
        assertEquals(page, opened.url)
        assertEquals(conversationId, opened.conversationId)
    }

    @Test
    fun aReconnectReloadsTheConversation() = runBlocking<Unit> {
        // A retry interval of 1 keeps the wait between the dropped socket and the reconnect short.
        backend.realtimeRetryInterval = 1
        val conversationId = connectedConversation()

        backend.dropSockets()
        awaitEvent<ConnectionStatusChanged> { it.connectionStatus == ConnectionStatus.RECONNECTING }
        // The reply is posted after RECONNECTING was seen, so no open socket could carry it.
        val missedId = backend.postBusinessReply(conversationId, "Sent while the socket was down")

        awaitEvent<ConnectionStatusChanged> { it.connectionStatus == ConnectionStatus.CONNECTED_REALTIME }
        // Only the reload brings the reply: the socket that would have carried it was down.
        awaitEvent<ConversationUpdated> { it.conversation.messages.any { m -> m.id == missedId } }
    }

    @Test
    fun aQueuedDownloadReadsAsDownloading() = runBlocking<Unit> {
        val conversationId = connectedConversation()
        val fileId = backend.postBusinessFile(conversationId, "manual.pdf")
        val file = awaitEvent<MessageReceived> { it.message.id == fileId }.message.content as FileContent

        // The result is not unwrapped; the test reads the state from the MessageUpdated event
        // instead.
        kit.downloadAttachment(file.mediaUrl, "manual.pdf", fileId, conversationId)

        val updated = awaitEvent<MessageUpdated> { it.message.id == fileId }
        assertTrue(updated.message.status is app.conversation.model.DownloadingStatus)
    }

    @Test
    fun theQueuePositionIsPolledForTheConversationRead() = runBlocking<Unit> {
        val conversationId = connectedConversation()

        backend.setQueuePosition(conversationId, 3)

        val update = awaitEvent<ActivityEventReceived> { it.activityEvent.queuePosition != null }
        assertEquals(conversationId, update.activityEvent.conversationId)
        // The queue position arrives as a Long, hence 3L.
        assertEquals(3L, update.activityEvent.queuePosition)
    }

    @Test
    fun aUserMergeMakesTheSurvivorTheUser() = runBlocking<Unit> {
        val conversationId = connectedConversation()

        // Returns the surviving user's id. That user carries the external id customer-9 and the
        // conversation from before the merge.
        val survivor = backend.mergeUser(conversationId, "customer-9")

        val updated = awaitEvent<UserUpdated> { it.user.id == survivor }
        assertEquals("customer-9", updated.user.externalId)
        assertEquals(listOf(conversationId), updated.user.conversations.map { it.id })
        assertEquals(survivor, kit.getCurrentUser()!!.id)
    }
}
