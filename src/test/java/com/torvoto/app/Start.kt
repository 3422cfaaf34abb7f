package com.torvoto.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import backend.MessagingBackend
import java.io.File
import norlavo.server.ReplayServer
import sdkbackend.SdkBackend
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import zendesk.messaging.android.internal.AttachmentIntents

/**
 * The start command (see README): starts the app under Robolectric and plays the Dart side from
 * the calls file named by -Dcalls, one call a line: channel, method, JSON arguments.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    companion object {
        /** The SDK's backend replacement: started before the Application, which initialises the SDK, unless -Dsdk.base_url names another. */
        private lateinit var sdkBackend: SdkBackend

        @JvmStatic
        @BeforeClass
        fun startSdkBackend() {
            sdkBackend = SdkBackend.start()
            if (System.getProperty(SdkBackend.BASE_URL_PROPERTY).isNullOrBlank()) System.setProperty(SdkBackend.BASE_URL_PROPERTY, sdkBackend.baseUrl)
        }
    }

    @Test
    fun run() {
        // The SDK's initialisation listener for the app's id; the SDK tells it on the main looper once initialised.
        val appId = RuntimeEnvironment.getApplication().getString(R.string.moe_app_id)
        app.registry.ListenerRegistry.listeners.getOrPut(appId) { java.util.concurrent.ConcurrentHashMap.newKeySet() }
            .add(app.listener.InitialisationListener { println("  SDK initialised: app id ${it.appId}") })
        val calls = System.getProperty("calls")?.takeIf { it.isNotBlank() && it != "\${calls}" }
            ?: error("name a calls file with -Dcalls=FILE")
        // The recorder's upload end point runs here unless -Dnorlavo.server_url names another.
        val replay = ReplayServer.start()
        if (System.getProperty("norlavo.server_url").isNullOrBlank()) System.setProperty("norlavo.server_url", replay.baseUrl)
        // The messaging backend's replacement: in a call's arguments "${CHANNEL_KEY}" stands for its channel key
        // and "${JWT}" for a login token it signs for the user "user-1", good for an hour.
        val backend = MessagingBackend.start()
        // The host's microphone hears a tone, and a speech recognition service is installed.
        Host.microphone()
        Host.recognitionService()
        val main = DartSide.startMain()
        // The device has a file picker, which a "ui pick" line answers.
        shadowOf(main.packageManager).addResolveInfoForIntent(AttachmentIntents().createGalleryIntent(), android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.android.documentsui"; name = "Picker" }
        })
        val dart = DartSide(main.flutterEngine.dartExecutor)
        var screens = 0
        var uploads = 0
        var postbacks = 0
        var top: android.app.Activity = main
        val opened = mutableListOf<android.app.Activity>(main)
        var formResponses = 0
        var analyticsBatches = 0
        var sdkSyncs = 0
        var sdkRequests = 0
        var picker: android.content.Intent? = null
        // The display's frames come as the app's clock moves on (not each moving it on by itself), so that an endless
        // animation (the typing row's dots) runs a frame at a time while a wait lasts, and the wait ends.
        ShadowChoreographer.setPaused(true)
        fun runFor(ms: Long) {
            val end = System.currentTimeMillis() + ms
            // The app's clock moves on with the real one, so its timers fire.
            while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(20) }
        }
        fun save(view: View, name: String) {
            val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val png = File("target/screens/${++screens}-$name.png").apply { parentFile.mkdirs() }
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  screen $name saved to $png")
        }
        fun save(screen: android.app.Activity) = save(screen.window.decorView, screen.javaClass.simpleName)
        // The dialogs that the screen's fragments show (a conversation extension's sheet).
        fun dialogs(manager: FragmentManager): List<DialogFragment> =
            manager.fragments.flatMap { (if (it is DialogFragment && it.dialog?.isShowing == true) listOf(it) else emptyList()) + dialogs(it.childFragmentManager) }
        val seen = mutableSetOf<DialogFragment>()
        // The notification channels that the app made (the SDK plugin's setupNotificationChannel).
        val notifications = main.getSystemService(android.app.NotificationManager::class.java)!!
        val channels = notifications.notificationChannels.map { it.id }.toMutableSet()
        val posted = mutableSetOf<android.app.Notification>()
        val toasts = mutableSetOf<android.widget.Toast>()
        // The click tracker that a "push click" or "push action" line opened; once it finishes it goes and MainActivity resumes, in front.
        val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        var tracker: org.robolectric.android.controller.ActivityController<com.moengage.pushbase.activities.PushTracker>? = null
        fun leaveTracker() {
            if (tracker?.get()?.isFinishing != true) return
            tracker!!.pause()
            instrumentation.callActivityOnResume(main)
            tracker!!.stop().destroy()
            tracker = null
            top = main
        }
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        for (line in File(calls).readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            val words = line.split(Regex("\\s+"), 3)
            when {
                // "wait MS": the app's main looper runs for MS milliseconds (the recorder captures meanwhile).
                words[0] == "wait" -> { runFor(words[1].toLong()); println("wait ${words[1]} ms") }
                // "business reply TEXT [| LABEL=PAYLOAD ...]": the business side answers in the newest conversation;
                // "business typing" shows it typing there, "business image NAME" posts an image named NAME,
                // "business form LABEL:TYPE [| LABEL:TYPE ...]" a form (TYPE text, email or select:A/B/C),
                // "business article TITLE" a link button to an article page TITLE that the backend serves (with two attachments),
                // "business extension LABEL" a webview button that opens a page LABEL in a conversation extension.
                // "business file NAME" a file NAME whose URL the backend answers with 404; "business carousel A | B" a carousel of cards A, B.
                // "business webview LABEL" a message whose default action opens a page LABEL in a conversation extension;
                // "business queue N" puts the conversation at N in the agents' queue (its wait time); "business merge ID"
                // merges its user into a new user with external id ID; "business drop" drops the realtime sockets (the app's come back after 10 s);
                // "business attachments on|off" sets the app's attachments rule, which the next init reads with its settings.
                words[0] == "business" -> {
                    val parts = line.substringAfter("reply").split("|").map { it.trim() }
                    val conversation = backend.conversationIds().lastOrNull()
                    if (conversation == null) println("$line -> no conversation yet") else {
                        when (words[1]) {
                            "typing" -> backend.postBusinessTyping(conversation)
                            "image" -> backend.postBusinessImage(conversation, words[2])
                            "file" -> backend.postBusinessFile(conversation, words[2])
                            "carousel" -> backend.postBusinessCarousel(conversation, line.substringAfter("carousel").split("|").map { it.trim() })
                            "form" -> backend.postBusinessForm(conversation, words[2].split("|").map { it.trim() }
                                .associate { it.substringBefore(':') to it.substringAfter(':') })
                            "article" -> backend.postBusinessReply(conversation, "Read this article", links = mapOf(words[2] to
                                backend.publishPage("hc/en-us/articles/${backend.messages(conversation).size}-guide", words[2], "An article of the help centre.")
                                    .also { backend.publishArticleAttachments(it, listOf("${words[2].lowercase()}-form.txt", "${words[2].lowercase()}-label.txt")) }))
                            "extension" -> backend.postBusinessReply(conversation, "Open it here", webViews = mapOf(words[2] to
                                backend.publishPage("extensions/${backend.messages(conversation).size}", words[2], "A page of the business.")))
                            "webview" -> backend.postBusinessReply(conversation, "Here is your ${words[2]}", webViews = mapOf(words[2] to
                                backend.publishPage("extensions/${backend.messages(conversation).size}", words[2], "A page of the business.")), defaultWebView = true)
                            "queue" -> backend.setQueuePosition(conversation, words[2].toInt())
                            "merge" -> backend.mergeUser(conversation, words[2]).let { survivor ->
                                runFor(1500)
                                println("  user merged into $survivor (external id ${words[2]}); the app read it: ${survivor in backend.userReads}")
                            }
                            "drop" -> backend.dropSockets()
                            "attachments" -> backend.defaultApp.attachments = words[2] != "off"
                            else -> backend.postBusinessReply(conversation, parts[0], postbacks = parts.drop(1).associate { it.substringBefore('=') to it.substringAfter('=') })
                        }
                        runFor(if (words[1] == "queue") 3000L else 1500L)
                        println("$line -> posted in $conversation")
                        save(top)
                    }
                }
                // "recogniser level DB" / "recogniser heard TEXT" / "recogniser error CODE", "device add|remove TYPE", "sco connected|disconnected",
                // "permission grant|deny", "network lost|available": the host's speech service, audio devices, Bluetooth
                // SCO link, user and network (Host).
                // "backend outage on|off": the messaging backend refuses new messages, files and postbacks, or takes them again.
                words[0] == "backend" && words[1] == "outage" -> { backend.outage = words[2] == "on"; println("$line -> done") }
                words[0] == "recogniser" -> println("$line -> ${Host.speech(words[1], words[2])}")
                words[0] == "device" -> println("$line -> ${Host.device(words[1], words[2])}")
                words[0] == "sco" -> println("$line -> ${Host.sco(words[1])}")
                words[0] == "permission" -> println("$line -> ${Host.permission(main, words[1])}")
                words[0] == "network" -> println("$line -> ${Host.network(words[1])}")
                // "file NAME": the size of a file that the app wrote (a bare name lies in its temporary folder), and
                // for a 16 kHz mono WAV file the peak sample of its first and last tenth of a second.
                words[0] == "file" -> File(app.types.ReportManager.resolvePath(words[1])).let {
                    val peaks = if (it.exists() && it.name.endsWith(".wav")) ", peaks ${Host.peak(it, 44)} first, ${Host.peak(it, it.length() - 3200)} last" else ""
                    println("$line -> $it: ${if (it.exists()) "${it.length()} bytes$peaks" else "absent"}")
                }
                // "ui pick FILE" answers the open file picker with a small text file FILE written under target/picked/
                // (a small picture for a FILE.png).
                words[0] == "ui" && words[1] == "pick" -> {
                    val request = picker
                    if (request == null) println("$line -> no picker open") else {
                        val file = File("target/picked/${words[2]}").absoluteFile.apply { parentFile.mkdirs(); writeText("Notes picked in the conversation.\n") }
                        if (file.name.endsWith(".png")) file.outputStream().use { android.graphics.Bitmap.createBitmap(160, 120, android.graphics.Bitmap.Config.ARGB_8888)
                            .apply { eraseColor(android.graphics.Color.rgb(230, 120, 40)) }.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
                        shadowOf(top).receiveResult(request, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
                        picker = null
                        runFor(2500)
                        println("$line -> picked ${file.toURI()} on ${top.javaClass.simpleName}")
                        save(top)
                    }
                }
                // "ui scroll top" scrolls the open screen's first list to its start, as the user would.
                words[0] == "ui" && words[1] == "scroll" -> {
                    val list = views(top.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.isShown }
                    list?.smoothScrollToPosition(0)
                    runFor(1500)
                    println("$line -> ${if (list == null) "no list" else "done"} on ${top.javaClass.simpleName}")
                }
                // "app background": every activity stops, as when the user leaves the app.
                words[0] == "app" && words[1] == "background" -> {
                    val process = androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle as androidx.lifecycle.LifecycleRegistry
                    process.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
                    runFor(1500)
                    process.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME)
                    println("$line -> done")
                }
                // Push (h2): "push JSON" hands a Firebase message with that data to the SDK's messaging service and prints
                // the notifications posted (channel, title, text, actions); "push click" taps the newest one and "push action
                // TITLE" its button TITLE, through the click tracker activity, printing what that opens; "push token TOKEN"
                // hands the service a new token.
                words[0] == "push" -> {
                    // Made as the system makes it, on the app's context (Robolectric's service controller reflects on Firebase's
                    // service class, whose cloud messaging parts are not in the app).
                    val service = com.moengage.firebase.MoEFireBaseMessagingService().also {
                        android.content.ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", android.content.Context::class.java)
                            .apply { isAccessible = true }.invoke(it, main.application)
                    }
                    val manager = shadowOf(main.getSystemService(android.app.NotificationManager::class.java))
                    when (words[1]) {
                        "token" -> {
                            service.onNewToken(words[2])
                            runFor(1500)
                            println("$line -> tokens on SdkBackend: ${sdkBackend.pushTokens}")
                        }
                        "click", "action" -> {
                            val notification = manager.allNotifications.lastOrNull()
                            val tap = if (words[1] == "click") notification?.contentIntent
                                else notification?.actions?.firstOrNull { it.title.toString() == words[2] }?.actionIntent
                            if (tap == null) println("$line -> nothing to tap") else {
                                // The tracker comes over MainActivity, which pauses, and resumes once the tracker goes.
                                instrumentation.callActivityOnPause(main)
                                tracker = Robolectric.buildActivity(com.moengage.pushbase.activities.PushTracker::class.java, shadowOf(tap).savedIntent).setup()
                                val opened = generateSequence { shadowOf(tracker!!.get()).nextStartedActivity }.toList()
                                val dialog = tracker!!.get().dialog as? android.app.AlertDialog
                                println("$line -> tracker ${if (tracker!!.get().isFinishing) "finished" else "open"}, opened ${opened.map { it.component?.className ?: "${it.action} ${it.data}" }}, ${manager.allNotifications.size} left in the drawer")
                                leaveTracker()
                                runFor(2500)
                                // A dialog that the click opened on the tracker (a coupon's), or the app's screen in front.
                                if (dialog != null) {
                                    println("  dialog shows: ${views(dialog.window!!.decorView).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotEmpty() }.joinToString(" | ") { it.text }}")
                                    save(dialog.window!!.decorView, "PushTrackerDialog")
                                } else save(main)
                            }
                        }
                        // "push dialog TEXT" taps the button TEXT of the dialog that a click opened.
                        "dialog" -> {
                            val dialog = tracker?.get()?.dialog?.takeIf { it.isShowing }
                            val button = dialog?.let { views(it.window!!.decorView) }?.filterIsInstance<android.widget.Button>()?.firstOrNull { it.text.toString() == words[2] }
                            button?.performClick()
                            runFor(500)
                            leaveTracker()
                            runFor(1000)
                            println("$line -> ${if (button == null) "no such button" else "done, dialog ${if (dialog?.isShowing == true) "open" else "closed"}"}")
                        }
                        else -> {
                            val data = (DartSide.fromJson(line.substringAfter("push").trim()) as Map<*, *>).entries.associate { it.key.toString() to it.value.toString() }
                            val before = manager.allNotifications.size
                            service.onMessageReceived(com.google.firebase.messaging.RemoteMessage.Builder("sdk@fcm").setData(data).build())
                            runFor(1500)
                            val posted = manager.allNotifications.drop(before)
                            println("$line -> ${posted.size} notification(s) posted")
                            for (n in posted) println("  notification: channel ${n.channelId}, title ${n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)}, " +
                                "text ${n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)}, actions ${n.actions.orEmpty().map { it.title }}")
                        }
                    }
                }
                // "sdk debugger" opens the SDK debugger's screen for the app's instance (as its deep link would).
                words[0] == "sdk" && words[1] == "debugger" -> {
                    val intent = android.content.Intent(main, com.moengage.sdk.debugger.MoEDebuggerActivity::class.java)
                        .putExtra(com.moengage.sdk.debugger.MoEDebuggerActivity.EXTRA_APP_ID, appId)
                    top = Robolectric.buildActivity(com.moengage.sdk.debugger.MoEDebuggerActivity::class.java, intent).setup().get()
                    opened += top
                    runFor(1500)
                    println("$line -> ${views(top.window.decorView).filterIsInstance<TextView>().joinToString(" | ") { it.text }}")
                    save(top)
                }
                // "sdk refuse PATH CODE" makes the SDK backend replacement answer PATH with CODE; "sdk accept PATH" ends that.
                words[0] == "sdk" && (words[1] == "refuse" || words[1] == "accept") -> {
                    val (path, code) = (words[2].split(" ") + "").let { it[0] to it[1] }
                    if (words[1] == "refuse") sdkBackend.refuse[path] = code.toInt() else sdkBackend.refuse.remove(path)
                    println("$line -> done")
                }
                // "sdk config JSON" sets the config that the SDK backend replacement serves (ConfigResponseSerializer's keys).
                words[0] == "sdk" && words[1] == "config" -> {
                    sdkBackend.config = kotlinx.serialization.json.Json.parseToJsonElement(words[2]) as kotlinx.serialization.json.JsonObject
                    println("${words[0]} ${words[1]} -> served")
                }
                // "sdk media NAME FILE" serves FILE at media/NAME on the SDK backend replacement.
                words[0] == "sdk" && words[1] == "media" -> {
                    val (name, file) = words[2].split(Regex("\\s+"), 2)
                    sdkBackend.media[name] = File(file).readBytes()
                    println("$line -> served")
                }
                // "sdk inapp-meta JSON" sets the in-app meta that the SDK backend replacement serves
                // (InAppMetaResponse's keys), "sdk inapp-payload JSON" serves a campaign's payload at its "campaign_id"
                // ("${SDK_URL}" in it stands for the backend's base URL).
                words[0] == "sdk" -> {
                    val json = kotlinx.serialization.json.Json.parseToJsonElement(words[2].replace("\${SDK_URL}", sdkBackend.baseUrl)) as kotlinx.serialization.json.JsonObject
                    if (words[1] == "inapp-meta") sdkBackend.inAppMeta = json
                    // "sdk inapp-test JSON" serves a test campaign's payload at its "campaign_id".
                    else if (words[1] == "inapp-test") sdkBackend.testInAppPayloads[(json["campaign_id"] as kotlinx.serialization.json.JsonPrimitive).content] = json
                    else sdkBackend.inAppPayloads[(json["campaign_id"] as kotlinx.serialization.json.JsonPrimitive).content] = json
                    println("${words[0]} ${words[1]} -> served")
                }
                // "screen" saves the screen on top as it is now (an in-app campaign that a call made show on it).
                words[0] == "screen" -> save(top)
                // "media prepared|completed|error": the platform's player of the videos on the screen (Host.media).
                words[0] == "media" -> { println("$line -> ${Host.media(top, words[1])}"); runFor(500); save(top) }
                // "ui back" leaves the screen on top for the one under it.
                words[0] == "ui" && words[1] == "back" -> {
                    top.finish()
                    opened.removeAt(opened.lastIndex)
                    top = opened.last()
                    // MainActivity, back in front, resumes (the in-app module shows on it again).
                    if (top === main) instrumentation.callActivityOnResume(main)
                    runFor(500)
                    println("$line -> back on ${top.javaClass.simpleName}")
                }
                // "ui fill HINT TEXT" into the text field hinting HINT; "ui choose OPTION" in the drop-down offering OPTION:
                // As a user, the drop-down is focused, OPTION typed and the editor action run.
                words[0] == "ui" && (words[1] == "fill" || words[1] == "choose") -> {
                    val all = views(top.window.decorView)
                    val done = if (words[1] == "fill") {
                        val (hint, text) = words[2].split(Regex("\\s+"), 2)
                        all.filterIsInstance<EditText>().firstOrNull { it.hint?.toString() == hint }?.apply { setText(text) } != null
                    } else {
                        all.filterIsInstance<AutoCompleteTextView>().firstOrNull { input -> (0 until input.adapter.count).any { input.adapter.getItem(it).toString() == words[2] } }?.let { input ->
                            input.requestFocus()
                            input.setText(words[2])
                            // The drop-down's filter runs on its own thread: until the list shows only what the text matches.
                            var waited = 0
                            do { runFor(100); waited += 100 } while (waited < 3000 && (0 until input.adapter.count).any { !input.adapter.getItem(it).toString().contains(words[2], ignoreCase = true) })
                            input.onEditorAction(EditorInfo.IME_ACTION_DONE)
                            input.text.toString() == words[2]
                        } == true
                    }
                    runFor(500)
                    println("$line -> ${if (done) "done" else "nothing to ${words[1]}"} on ${top.javaClass.simpleName}")
                }
                // "ui type TEXT" into the open screen's first text field; "ui tap TEXT" on the view showing TEXT (as one of its lines; its nearest clickable view);
                // "ui tapimage" on the first image in a list that a tap reaches (its nearest clickable view).
                words[0] == "ui" -> {
                    // and the sheet that the screen shows over it (the composer's attachment picker).
                    val all = views(top.window.decorView) + (org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::views) ?: emptyList())
                    val target = when (words[1]) {
                        "type" -> all.firstOrNull { it is EditText }
                        "tapimage" -> all.filterIsInstance<RecyclerView>().flatMap { views(it) }.filter { it is ImageView && it.isShown }
                            .firstNotNullOfOrNull { image -> generateSequence(image) { it.parent as? View }.firstOrNull { it.isClickable } }
                        // or the view that a screen reader calls TEXT (an image button).
                        else -> all.firstOrNull { (it is TextView && it.text.lines().any { l -> l.equals(words[2], ignoreCase = true) } || it.contentDescription?.toString() == words[2]) && it.isShown }
                            ?.let { shown -> generateSequence(shown) { it.parent as? View }.firstOrNull { it.isClickable } ?: shown }
                    }
                    if (target == null) println("$line -> nothing to ${words[1]} on ${top.javaClass.simpleName}") else {
                        if (words[1] == "type") (target as EditText).setText(words[2]) else target.performClick()
                        runFor(1500)
                        println("$line -> done on ${top.javaClass.simpleName}")
                        save(top)
                    }
                }
                else -> {
                    val arguments = words.getOrNull(2)?.replace("\${CHANNEL_KEY}", backend.channelKey())
                        ?.replace("\${JWT}", backend.signJwt("user-1", System.currentTimeMillis() / 1000 + 3600))
                    val answer = dart.call(words[0], words.getOrElse(1) { "" }, DartSide.fromJson(arguments))
                    println("call $line -> $answer")
                }
            }
            dart.received.forEach { println("  event $it") }
            // A toast that the line made.
            org.robolectric.shadows.ShadowToast.getLatestToast()?.takeIf { toasts.add(it) }?.let { println("  toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}") }
            for (channel in notifications.notificationChannels.filter { channels.add(it.id) }) println("  notification channel made: ${channel.id} (${channel.name})")
            // The notifications that the app posted outside a "push" line (the plugin's passPushPayload).
            for (n in shadowOf(notifications).allNotifications.filter { posted.add(it) && words[0] != "push" }) println("  notification posted: " +
                "channel ${n.channelId}, title ${n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)}, text ${n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)}" +
                (n.getLargeIcon()?.loadDrawable(main)?.let { ", artwork ${it.intrinsicWidth}x${it.intrinsicHeight}" } ?: ""))
            dart.received.clear()
            var intent = shadowOf(main).nextStartedActivity ?: shadowOf(top).nextStartedActivity
            while (intent != null) {
                // A permission dialog waits for a "permission" line, a file picker (no component) for a "ui pick" line.
                if (intent.action == android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS) println("  permission asked: ${intent.getStringArrayExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)?.joinToString()}")
                else if (intent.component == null) { picker = intent; println("  picker opened: ${intent.action} ${intent.type}") } else {
                    top = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
                    opened += top
                    runFor(1000)
                    save(top)
                }
                intent = shadowOf(top).nextStartedActivity ?: shadowOf(main).nextStartedActivity
            }
            for (dialog in (top as? FragmentActivity)?.let { dialogs(it.supportFragmentManager) }.orEmpty().filter { seen.add(it) }) {
                val texts = views(dialog.dialog!!.window!!.decorView).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotEmpty() }
                println("  ${dialog.javaClass.simpleName} shows: ${texts.joinToString(" | ") { it.text }}")
                save(dialog.dialog!!.window!!.decorView, dialog.javaClass.simpleName)
            }
            for (batch in replay.batches.drop(uploads)) println("  upload seen on ReplayServer: token ${batch.token}, replay ${batch.replayId}, seq ${batch.seq}, ${batch.events.size} events")
            uploads = replay.batches.size
            for (postback in backend.postbacks.drop(postbacks)) println("  postback seen on the backend: conversation ${postback.first}, action ${postback.third}")
            postbacks = backend.postbacks.size
            val responses = backend.conversationIds().flatMap { backend.messages(it) }.filter { it.type == "formResponse" }
            for (response in responses.drop(formResponses)) println("  form response seen on the backend: ${response.fields["fields"]}")
            formResponses = responses.size
            for (batch in backend.analyticsEvents.drop(analyticsBatches)) println("  analytics batch seen on the backend: $batch")
            analyticsBatches = backend.analyticsEvents.size
            for (batch in sdkBackend.batches.drop(sdkSyncs)) println("  SDK sync seen on SdkBackend: $batch")
            sdkSyncs = sdkBackend.batches.size
            for (request in sdkBackend.received.drop(sdkRequests).filter { it.path == "v1/sdk/config" || it.path == "v1/sdk/crash-log" }) println("  SDK ${request.path} seen on SdkBackend: ${request.body}")
            sdkRequests = sdkBackend.received.size
        }
        replay.stop()
        backend.shutdown()
        sdkBackend.stop()
    }
}
