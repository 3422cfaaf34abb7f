package zendesk.messaging.android.internal.conversationscreen.messagelog

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.conversation.model.Author
import app.conversation.model.Carousel
import app.conversation.model.Field
import app.conversation.model.Form
import app.conversation.model.FileContent
import app.conversation.model.ImageContent
import app.conversation.model.Message
import app.conversation.model.MessageContent
import zendesk.conversationkit.android.model.MessageItemSize
import app.conversation.model.FailedStatus
import app.conversation.model.LinkAction
import app.conversation.model.MessageAction
import app.conversation.model.MessageStatus
import app.conversation.model.Postback
import app.conversation.model.Reply
import app.conversation.model.SentStatus
import app.conversation.model.TextContent
import app.message.model.CarouselContainer
import app.message.model.FileMessageContainer
import app.message.model.FormMessageContainer
import app.message.model.ImageMessageContainer
import app.message.model.MessageContainer
import app.message.model.MessagingTheme
import app.message.model.QuickReply
import app.message.model.TypingIndicator
import app.typing.TypingIndicatorView
import app.types.ImageCellStateHolder
import functions.Callback
import zendesk.android.messaging.UrlSource
import zendesk.messaging.android.internal.m
import java.io.File
import java.time.LocalDateTime
import messaging.view.ConversationState
import messaging.view.MessageLogState
import messaging.view.MessageLogStateSnapshot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.os.Looper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.carousel.NotificationLogMessages
import java.time.Duration
import app.conversation.model.MessageItem as CarouselItem
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.core.ui.android.internal.model.MessageShape
import zendesk.messaging.android.internal.model.MessageSize

/** The conversation's message log: one cell per row kind, and the taps its cells hand on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1400dp")
class MessageLogViewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val log = MessageLogView(activity)
    private val handed = mutableListOf<Any?>()
    private val urls = mutableListOf<Pair<String, UrlSource>>()
    private val failed = FailedStatus(zendesk.conversationkit.android.model.MessageStatus.Failure.UNKNOWN)

    private val postback = Postback(false, "plan-a", "Choose A", "A")
    private val yes = Reply("yes", text = "Yes", iconUrl = null, payload = "YES")
    private val form = container(MessageDirection.INBOUND, Form(listOf(Field.Email("f1", "email", "Your email")))) { id, message ->
        FormMessageContainer(id, null, null, MessageDirection.INBOUND, MessagePosition.STANDALONE, MessageShape.STANDALONE, status = SentStatus(1, null, null), message = message, receipt = null)
    }

    private fun <T> container(direction: MessageDirection, content: MessageContent, status: MessageStatus = SentStatus(1, null, null), make: (String, Message) -> T): T {
        val id = "m${content.hashCode()}"
        return make(id, Message(id, Author(), status, LocalDateTime.of(2026, 1, 1, 12, 0), content))
    }

    private fun text(direction: MessageDirection, text: String, actions: List<MessageAction>? = null, status: MessageStatus = SentStatus(1, null, null)) =
        container(direction, TextContent(text, actions), status) { id, message ->
            MessageContainer(id, null, null, direction, MessagePosition.STANDALONE, MessageShape.STANDALONE, MessageSize.NORMAL, status, message, null)
        }

    private fun image(status: MessageStatus = SentStatus(1, null, null)): ImageMessageContainer {
        // A small solid picture on disk, as an image the user sent is read from its local uri.
        val file = File.createTempFile("image", ".png")
        val bitmap = Bitmap.createBitmap(240, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 160, 90)) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val content = ImageContent("A photo", file.toURI().toString(), Uri.fromFile(file).toString(), "image/png", file.length(), attachmentId = null)
        return container(MessageDirection.INBOUND, content, status) { id, message ->
            ImageMessageContainer(id, null, null, MessageDirection.INBOUND, MessagePosition.STANDALONE, MessageShape.STANDALONE, status, message, null, null)
        }
    }

    private fun rows() = listOf(
        text(MessageDirection.INBOUND, "Hello, how can we help?"),
        text(MessageDirection.OUTBOUND, "My order is late"),
        image(),
        container(MessageDirection.INBOUND, FileContent("invoice.pdf", "invoice", "https://files.example/invoice.pdf", "application/pdf", 2048, null)) { id, message ->
            FileMessageContainer(id, null, null, MessageDirection.INBOUND, MessagePosition.STANDALONE, MessageShape.STANDALONE, status = SentStatus(1, null, null), message = message, receipt = null)
        },
        container(MessageDirection.INBOUND, Carousel(arrayListOf(CarouselItem("Plan A", "Fast delivery", listOf(postback), MessageItemSize.LARGE, null, null, null)))) { id, message ->
            CarouselContainer(id, null, null, MessageDirection.INBOUND, MessagePosition.STANDALONE, MessageShape.STANDALONE, status = SentStatus(1, null, null), message = message, receipt = null)
        },
        form,
        QuickReply("replies", listOf(yes, Reply("no", text = "No", iconUrl = null, payload = "NO"))),
        TypingIndicator("typing", null),
    )

    /** Renders the rows as the conversation screen hands them on, each tap going to [handed]. */
    private fun render(rows: List<Any> = rows()): List<View> {
        val record = Callback { handed += it; Unit }
        log.render {
            MessageLogStateSnapshot(MessageLogState().apply {
                conversationState = ConversationState(rows, false, emptyMap<Any, Any>(), false, false, false, "", MessagingTheme.DEFAULT, null)
                typingStyle = record
                headerStyle = record
                footerStyle = record
                badgeStyle = record
                theme = object : m {
                    override fun a(uri: String, source: UrlSource, fullscreen: Boolean) { urls += uri to source }
                }
            })
        }
        activity.setContentView(log, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until log.adapter.itemCount).map { log.P.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    // A cell's own texts; the receipt under it is left out.
    private fun View.texts(): List<String> = when (this) {
        is EditText, is zendesk.ui.android.conversation.receipt.MessageReceiptView -> emptyList()
        is TextView -> listOf(text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private inline fun <reified T : View> View.find(): List<T> = all().filterIsInstance<T>()

    @Test
    fun eachRowIsItsOwnCell() {
        val cells = render()
        // View types follow ConversationAdapter's registration order: carousel 0, form 1, text 2,
        // typing 4, quick replies 6, image 7, file 8.
        assertEquals(listOf(2, 2, 7, 8, 0, 1, 6, 4), cells.indices.map { log.adapter.getItemViewType(it) })
        assertEquals(listOf("Hello, how can we help?"), cells[0].texts())
        assertEquals(listOf("My order is late"), cells[1].texts())
        assertEquals(listOf("A photo"), cells[2].texts())
        assertEquals(listOf("invoice.pdf", "1.95 kB"), cells[3].texts())
        assertEquals(listOf("Plan A", "Fast delivery", "Choose A", "Previous", "Next"), cells[4].texts())
        assertEquals(listOf("Submit"), cells[5].texts())
        assertEquals(listOf("Yes", "No"), cells[6].texts())
        assertEquals(1, cells[7].find<TypingIndicatorView>().size)
        // Let the image arrive, then save the log as a picture.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screens/message-log.png").apply { parentFile.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(png.length() > 0)
    }

    @Test
    fun aTextCellsTapsGoToTheirHandlers() {
        val link = LinkAction("l1", text = "Track", uri = "https://track.example/1", isDefault = false)
        val call = Postback(false, "p1", "Call me", "CALL")
        val unsent = text(MessageDirection.OUTBOUND, "Are you there?", status = failed)
        val cells = render(listOf(unsent, text(MessageDirection.INBOUND, "Pick one", listOf(link, call))))
        // A failed text's tap hands its row on, to be sent again; a link goes to the url handler, a postback to its handler.
        cells[0].find<TextView>().single { it.text == "Are you there?" }.performClick()
        cells[1].find<Button>().single { it.text == "Track" }.performClick()
        cells[1].find<Button>().single { it.text == "Call me" }.performClick()
        assertEquals(listOf<Any?>(unsent, call), handed)
        assertEquals(listOf("https://track.example/1" to UrlSource.TEXT), urls)
    }

    @Test
    fun anImagesTapOpensASentOneAndHandsOnAFailedOne() {
        val sent = image()
        val unsent = image(failed)
        val cells = render(listOf(sent, unsent))
        cells.forEach { it.find<ImageCellStateHolder>().single().imageView.performClick() }
        assertEquals(listOf((sent.message.content as ImageContent).mediaUrl to UrlSource.IMAGE), urls)
        assertEquals(listOf<Any?>(unsent), handed)
    }

    @Test
    fun carouselButtonHandsOnItsAction() {
        render()[4].find<Button>().single { it.text == "Choose A" }.performClick()
        assertEquals(listOf<Any?>(postback), handed)
    }

    @Test
    fun quickReplyHandsOnItsReply() {
        render()[6].find<Button>().first().performClick()
        assertEquals(listOf<Any?>(yes), handed)
    }

    @Test
    fun formSubmitHandsOnTheFormAndItsAnswers() {
        val cell = render()[5]
        cell.find<EditText>().single().setText("me@example.com")
        cell.find<Button>().single().performClick()
        assertEquals(listOf<Any?>(form to listOf("me@example.com")), handed)
    }

    @Test
    fun theCarouselsButtonsMoveItACardAndItSnapsToACard() {
        val cards = (1..5).map { CarouselItem("Plan $it", null, listOf(Postback(false, "p$it", "Choose $it", "$it")), MessageItemSize.LARGE, null, null, null) }
        val row = container(MessageDirection.INBOUND, Carousel(ArrayList(cards))) { id, message ->
            CarouselContainer(id, null, null, MessageDirection.INBOUND, MessagePosition.STANDALONE, MessageShape.STANDALONE, status = SentStatus(1, null, null), message = message, receipt = null)
        }
        val cell = render(listOf(row)).single()
        val carousel = cell.find<NotificationLogMessages>().single()
        val list = carousel.find<RecyclerView>().single()
        val frames = { repeat(120) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) } }
        val tap = { label: String -> cell.find<Button>().single { it.text == label }.performClick(); frames() }
        assertEquals(0, carousel.layoutManager.findFirstCompletelyVisibleItemPosition())
        tap("Next")
        assertEquals(1, carousel.layoutManager.findLastCompletelyVisibleItemPosition())
        tap("Previous")
        assertEquals(0, carousel.layoutManager.findFirstCompletelyVisibleItemPosition())
        // Let go halfway between two cards: the card nearest the middle comes to the middle.
        list.smoothScrollBy(list.getChildAt(0).width * 3 / 2, 0)
        frames()
        val axis = OrientationHelper.createHorizontalHelper(carousel.layoutManager)
        val middle = axis.startAfterPadding + axis.totalSpace / 2
        val offsets = (0 until list.childCount).map { list.getChildAt(it) }.map { axis.getDecoratedStart(it) + axis.getDecoratedMeasurement(it) / 2 - middle }
        assertEquals(0, offsets.minBy { Math.abs(it) })
    }
}
