/*
 * Builds in-app views straight from payload models, with no sync or trigger, on one Robolectric
 * activity. Each test makes a payload through the widget and style helpers and has InAppViewEngine
 * or a show task build and attach it. It then idles the main looper so the attach runs, and drives
 * the view by clicks, rating changes, touch events or bridge calls. Native graphics mode lets
 * save() render the decor view into PNG files under target/screens. All tests share the SDK
 * instance registered as "views1" and make their activity the in-app state's current one.
 */
package app.inapp.view

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView
import app.inapp.log2.InstanceCache
import app.inapp.log2.ShowInAppOnScreen
import app.style.ButtonStyle
import app.style.CloseStyle
import app.style.ContainerStyle
import app.style.ImageStyle
import app.style.InAppStyle
import app.style.CustomRatingStyle
import accessibility.AccessibilityData
import components.CustomRatingComponent
import inapp.action.RatingChangeAction
import inapp.rating.RatingIcon
import app.style.TextStyle
import app.transport.MultiRoleHolder
import com.moengage.inapp.internal.model.enums.ClosePosition
import com.moengage.inapp.internal.model.enums.ViewAlignment
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.model.enums.ViewVisibility
import com.moengage.inapp.model.enums.ActionType
import com.moengage.inapp.model.enums.InAppPosition
import inapp.action.CopyTextAction
import inapp.action.NavigateAction
import inapp.action2.DismissAction
import inapp.model.Background
import inapp.model.Border
import inapp.model.CampaignPayload
import inapp.model.Color2
import inapp.model.FontStyle
import inapp.model.InAppWidget
import inapp.model.Margin
import inapp.model.NudgeSettings
import inapp.model.Padding
import inapp.model.PrimaryContainer
import app.sdk.Dimensions
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.webkit.WebView
import app.campaign2.CampaignData
import app.dispatch3.DataCenter
import app.inapp.html.web.HtmlJavaScriptInterface
import app.inapp.log2.InAppStateManager
import app.inapp2.HtmlInAppConfigMeta
import app.sdk.SdkComponents
import app.sdk2.InstanceRegistry
import com.moengage.inapp.internal.model.enums.InAppType
import inapp.model.Campaign
import inapp.model.HtmlCampaignPayload
import inapp.model.HtmlMeta
import instance.AppConfig
import io.flutter.plugins.firebase.core.TaskRunnable
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.media.MediaPlayer
import android.widget.VideoView
import android.view.MotionEvent
import app.inapp.log2.InAppInstanceRegistry
import app.nudge.MovableNudgeLayout
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.InAppStaticImageType
import inapp.nudge.StaticImageMeta
import inapp2.ActivePushToInApp
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InAppViewsTest {
    /** This class's own SDK instance, registered as an initialised one (a dismiss is tracked through it). */
    private val sdk = InstanceRegistry.getInstance("views1")
        ?: SdkComponents(AppConfig("views1", false), app.sdkinit.SdkConfig("views1", DataCenter("dc1"))).also { InstanceRegistry.addInstance(it) }
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get().also {
        // The in-app code reads the current activity through this weak reference. Setting it as
        // the field is built makes each test's own activity the one used.
        InAppStateManager.currentActivityRef = WeakReference(it)
    }

    private fun campaign(id: String, type: InAppType) =
        Campaign(id, "Offer", "POP_UP", setOf(1), type, CampaignData(id, JSONObject(), HashMap<Any, Any>()))

    private fun save(name: String) {
        val view = activity.window.decorView
        // createBitmap rejects a zero width or height, so a view that is not yet laid out still
        // gets a 1 x 1 bitmap.
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // mkdirs creates target/screens on the first call. Each name overwrites its earlier file.
        File("target/screens/$name.png").apply { parentFile!!.mkdirs() }.outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    @Test
    fun anHtmlCampaignIsShownInAWebViewWhosePageCanCloseIt() {
        // The page's button calls dismiss() on the moengageInternal interface, the same bridge the
        // test calls below.
        val html = """<html><body style="background:#fde"><h1>Spring offer</h1><button onclick="moengageInternal.dismiss()">Close</button></body></html>"""
        val payload = HtmlCampaignPayload(campaign("c-html", InAppType.HTML), HtmlMeta(), html)
        // The config carries 20001 as the view id, which the test looks up after idling the
        // looper.
        TaskRunnable(activity, sdk, HtmlInAppConfigMeta(sdk.instanceId, payload, 20001), 14).run()
        ShadowLooper.idleMainLooper()
        val inApp = activity.window.decorView.rootView.findViewById<View>(20001)
        val webView = (inApp as android.view.ViewGroup).getChildAt(0) as WebView
        // Robolectric's shadow records the last loadDataWithBaseURL call, so the HTML that reached
        // the WebView can be compared as is.
        assertEquals(html, shadowOf(webView).lastLoadDataWithBaseURL.data)
        save("inapp-html")
        // The bridge is bound to this payload. Calling its dismiss() does what the page's button
        // would, and must remove the view with id 20001.
        val bridge = shadowOf(webView).getJavascriptInterface("moengageInternal") as HtmlJavaScriptInterface
        assertSame(payload, bridge.payload)
        bridge.dismiss()
        ShadowLooper.idleMainLooper()
        assertNull(activity.window.decorView.rootView.findViewById<View>(20001))
    }

    private fun style(width: Double, padding: Double = 0.0, top: Double = 0.0) =
        InAppStyle(0.0, width, Margin(0.0, 0.0, top, 0.0), Padding(padding, padding, padding, padding), true, false, ViewAlignment.CENTER)

    private fun widget(id: Int, type: ViewType, content: String?, style: InAppStyle, vararg actions: Any) =
        InAppWidget(id, type, MultiRoleHolder(content, style, null, 16), arrayListOf(*actions), null)

    /**
     * Alpha 1 with red 40, green 40 and blue 60, in the same order as the a, r, g, b keys of the
     * JSON payloads in TriggeredInAppTest.
     */
    private val dark = Color2(1f, 40, 40, 60)

    private fun text(id: Int, content: String, size: Int) =
        widget(id, ViewType.TEXT, content, TextStyle(style(0.0, 1.0, 1.0), FontStyle("sans", size, dark), null, null, ViewVisibility.VISIBLE, 3, null, ViewAlignment.CENTER))

    private fun button(id: Int, content: String, color: Color2, vararg actions: Any) = widget(id, ViewType.BUTTON, content,
        ButtonStyle(style(60.0, 1.0, 2.0), FontStyle("sans", 16, Color2(1f, 255, 255, 255)), Background(color, null), Border(null, 8.0, 0.0), 44, null, ViewAlignment.CENTER), *actions)

    /** A pop-up: a title, a picture, a text, a rating bar, three buttons and a close button. */
    private fun nativeCampaign(image: String): CampaignPayload {
        // A 240 x 120 light blue PNG is written to the given path, so the image widget has a real
        // file to load.
        val bitmap = Bitmap.createBitmap(240, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(120, 190, 240)) }
        File(image).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Widget ids run from 1 to 8. Each of the five rating icons carries a CopyTextAction
        // "rated n", so the chosen rating shows up on the clipboard. The rating widget's own
        // RatingChangeAction has an empty action list.
        val parts = listOf<Any>(
            widget(1, ViewType.CLOSE_BUTTON, null, CloseStyle(style(32.0), ClosePosition.RIGHT), DismissAction(ActionType.DISMISS)),
            text(2, "Spring offer", 22),
            widget(3, ViewType.IMAGE, image, ImageStyle(style(60.0, 0.0, 2.0), Border(dark, 6.0, 1.0), 0.0, 0.0)),
            text(4, "20% off everything this week", 14),
            InAppWidget(5, ViewType.CUSTOM_RATING, CustomRatingComponent(CustomRatingStyle(style(75.0, 0.0, 2.0), null, 40.0, 5),
                (1..5).associateWith { RatingIcon(it, AccessibilityData("$it stars", null), mutableListOf(CopyTextAction(ActionType.COPY_TEXT, "rated $it"))) }),
                arrayListOf(RatingChangeAction(ActionType.RATING_CHANGE, mutableListOf())), null),
            button(6, "Shop now", Color2(1f, 30, 120, 220), NavigateAction(ActionType.NAVIGATE, "https://shop.example/spring")),
            button(7, "Copy code SPRING20", Color2(1f, 90, 90, 110), CopyTextAction(ActionType.COPY_TEXT, "SPRING20")),
            button(8, "No thanks", Color2(1f, 170, 170, 180), DismissAction(ActionType.DISMISS)),
        )
        // The container is 86 wide with padding 3, a border of colour (200, 200, 210), radius 16
        // and width 1, and a white background, as in the c3 payload of TriggeredInAppTest.
        val container = ContainerStyle(style(86.0, 3.0), Border(Color2(1f, 200, 200, 210), 16.0, 1.0),
            Background(Color2(1f, 255, 255, 255), null), null, null, ViewAlignment.CENTER)
        // Position ANY, with the widgets in a primary container of id 1.
        return CampaignPayload(campaign("c-native", InAppType.NATIVE), InAppPosition.ANY, PrimaryContainer(1, container, parts))
    }

    /**
     * Uses the decor view's current size as the nudge dimensions, which the full-screen check
     * compares against.
     */
    private fun settings() = NudgeSettings(Dimensions(activity.window.decorView.width, activity.window.decorView.height), 0, 0)

    @Test
    fun aNativeCampaignIsBuiltFromItsPayloadAndItsButtonsActionsReachTheHandler() {
        val payload = nativeCampaign(File(activity.cacheDir, "offer.png").path)
        // createInApp returns null when a widget can't be built, as the last test shows, hence the
        // !!.
        val view = InAppViewEngine(activity, sdk, payload, settings()).createInApp()!!
        // ShowInAppOnScreen attaches the built view through the instance's view handler. Idling
        // the looper afterwards runs what the show left on the main thread.
        ShowInAppOnScreen(InstanceCache.controllerFor(sdk).viewHandler, payload, true, null, activity, view).invoke()
        ShadowLooper.idleMainLooper()
        assertSame(view, activity.window.decorView.rootView.findViewById<View>(20001))
        assertEquals("Spring offer", view.findViewById<TextView>(30002)!!.text)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Setting the rating to 4 runs icon 4's actions, which put "rated 4" on the clipboard.
        view.findViewById<RatingBar>(30005)!!.rating = 4f
        assertEquals("rated 4", clipboard.primaryClip!!.getItemAt(0).text)
        save("inapp-native")
        view.findViewById<Button>(30007)!!.performClick()
        assertEquals("SPRING20", clipboard.primaryClip!!.getItemAt(0).text)
        // The navigate action starts an ACTION_VIEW intent for its URL, which is read from the
        // shadow's next started activity.
        view.findViewById<Button>(30006)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://shop.example/spring", started.action to started.dataString)
        // Shown from a push, the in-app holds its place until its own button dismisses it (its DISMISSED lifecycle).
        InAppInstanceRegistry.getCampaignCache(sdk).activePushToInApp = ActivePushToInApp("c-native", "POP_UP", null, null)
        view.findViewById<Button>(30008)!!.performClick()
        assertNull(view.parent)
        assertNull(InAppInstanceRegistry.getCampaignCache(sdk).activePushToInApp)
    }

    @Test
    fun aNudgeShowsAtItsPositionWhichThenRefusesAnother() {
        val container = ContainerStyle(style(90.0, 2.0), null, Background(Color2(1f, 225, 245, 230), null), null, null, ViewAlignment.CENTER)
        // Each nudge is a NON_INTRUSIVE campaign at BOTTOM whose only widget is a "Keep going"
        // text.
        fun nudge(id: String) = CampaignPayload(Campaign(id, "Nudge", "NON_INTRUSIVE", setOf(1), InAppType.NATIVE, CampaignData(id, JSONObject(), HashMap<Any, Any>())),
            InAppPosition.BOTTOM, PrimaryContainer(1, container, listOf(text(2, "Keep going", 16))))
        fun show(id: String) {
            // The campaign state holds only this nudge, so the show task has one candidate for the
            // BOTTOM position.
            app.inapp.log2.InAppInstanceRegistry.getCampaignState(sdk).generalCampaigns = listOf(nudge(id))
            app.inapp.log2.ShowNudgeTaskUseCase(activity, sdk, InAppPosition.BOTTOM, app.pending.ResultEmitter()).execute()
            ShadowLooper.idleMainLooper()
        }
        show("n1")
        val view = activity.window.decorView.rootView.findViewById<View>(20001)
        // A bottom nudge is laid out in a FrameLayout with gravity BOTTOM | CENTER_HORIZONTAL.
        assertEquals(android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL, (view.layoutParams as android.widget.FrameLayout.LayoutParams).gravity)
        save("inapp-nudge")
        // n1 is still attached when n2 comes, so n2 must not show, and its single delivery status
        // is the one asserted below.
        show("n2")
        assertEquals(listOf("IMP_NUDGE_PSTN_UNAVL"), app.inapp.log2.InAppInstanceRegistry.getDeliveryLogger(sdk).statuses["n2"])
    }

    @Test
    fun aVideoNudgeIsBuiltThroughTheResizeableBuilderAndItsPlayerButtonsAndDragDriveIt() {
        // Robolectric's shadows only record this URL. The player below gets its media from the
        // info registered for it.
        val url = "http://127.0.0.1/media/tone.wav"
        val container = ContainerStyle(style(90.0, 2.0), null, Background(Color2(1f, 30, 30, 40), null), null, null, ViewAlignment.CENTER)
        val video = widget(2, ViewType.VIDEO, url, InAppStyle(20.0, 90.0, Margin(0.0, 0.0, 0.0, 0.0), Padding(0.0, 0.0, 0.0, 0.0), true, false, ViewAlignment.CENTER))
        val payload = CampaignPayload(Campaign("c-video", "Video", "NON_INTRUSIVE", setOf(1), InAppType.NATIVE, CampaignData("c-video", JSONObject(), HashMap<Any, Any>())),
            InAppPosition.TOP, PrimaryContainer(1, container, listOf(video)))
        // The maximize image's meta gives that control the content description "Full screen", by
        // which the test finds it later.
        payload.staticImages = mapOf(InAppStaticImageType.MAXIMIZE to StaticImageMeta("Full screen"))
        // A nudge with a video widget comes back as a MovableNudgeLayout, which the drag and
        // resize steps need.
        val nudge = InAppViewEngine(activity, sdk, payload, settings()).createInApp() as MovableNudgeLayout
        ShowInAppOnScreen(InstanceCache.controllerFor(sdk).viewHandler, payload, true, null, activity, nudge).invoke()
        ShadowLooper.idleMainLooper()
        // Lists a view and all its descendants depth-first, each parent before its children.
        fun views(view: View): List<View> = listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val videoView = views(nudge).filterIsInstance<VideoView>().single()
        assertEquals(url, shadowOf(videoView).videoURIString)
        // The platform's player, prepared on the video's media, starts it and shows the controller.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(1000, 0))
        val player = MediaPlayer().apply { setDataSource(url); prepare() }
        // The VideoView's prepared listener is called by hand with the prepared player, and that
        // must start playback.
        shadowOf(videoView).onPreparedListener.onPrepared(player)
        assertTrue(videoView.isPlaying)
        // Only the visible Mute control is clicked. After it, the player's left volume must be 0
        // and the Unmute control shown.
        views(nudge).single { it.contentDescription == "Mute" && it.isShown }.performClick()
        assertEquals(0f, shadowOf(player).leftVolume)
        assertTrue(views(nudge).single { it.contentDescription == "Unmute" }.isShown)
        // Dragged down and to the left, the card follows; let go, it goes to the nearer side (NudgeDragHelper).
        for ((action, x, y) in listOf(Triple(MotionEvent.ACTION_DOWN, 100f, 30f), Triple(MotionEvent.ACTION_MOVE, 80f, 130f), Triple(MotionEvent.ACTION_MOVE, 80f, 130f), Triple(MotionEvent.ACTION_UP, 80f, 130f)))
            nudge.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        // Advancing the looper 300 ms lets the settling motion finish before the position is read.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(5f to 105f, nudge.x to nudge.y)
        views(nudge).single { it.contentDescription == "Full screen" }.performClick()
        // 400 ms of looper time lets the resize finish. The full-screen nudge must then take the
        // decor view's width.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(DisplaySize.FULLSCREEN, nudge.displaySize)
        assertEquals(settings().dimensions.width, nudge.layoutParams.width)
        save("inapp-video-nudge")
        // Completion, again called by hand, must stop playback.
        shadowOf(videoView).onCompletionListener.onCompletion(player)
        assertFalse(videoView.isPlaying)
    }

    @Test
    fun aCampaignWhoseStyleTheViewCantApplyIsNotBuilt() {
        val payload = nativeCampaign(File(activity.cacheDir, "offer.png").path)
        // A TEXT widget given an ImageStyle, a style that does not fit its type.
        val wrong = widget(9, ViewType.TEXT, "Spring offer", ImageStyle(style(60.0), null, 0.0, 0.0))
        // Copied from the good payload, keeping its position and container style, with only the
        // mismatched widget.
        val broken = CampaignPayload(payload, payload.position, PrimaryContainer(1, payload.primaryContainer.style, listOf(wrong)))
        assertNull(InAppViewEngine(activity, sdk, broken, settings()).createInApp())
        // The unchanged payload still builds, so the null above comes from the mismatched widget
        // alone.
        assertNotNull(InAppViewEngine(activity, sdk, payload, settings()).createInApp())
    }
}
