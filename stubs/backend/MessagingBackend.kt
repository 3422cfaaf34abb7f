/*
 * Stand-in for the messaging backend that the conversation kit talks to (settings, users,
 * conversations, messages, uploads, login, and the realtime socket). The real server can't be
 * had, so this small replacement keeps apps, users, conversations and messages in memory and
 * answers the calls of the kit's REST service on 127.0.0.1 (an ephemeral port), served by
 * okhttp's mockwebserver. postBusinessReply() plays the business side; no agent exists here.
 */
package backend

import java.net.InetAddress
import java.util.Base64
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import rest.model.ConversationDto
import rest.model.MessageDto
import rest.model.ParticipantDto
import rest.model.RealtimeSettingsDto
import rest.model.TypingSettingsDto
import rest.model.UserSettingsDto
import rest.model.UserSettingsDtoSerializer

class MessagingBackend private constructor() {

    /**
     * An app with its one Android integration; [jwtSecret] signs the JWTs of its users, and its
     * settings' attachments rule says whether its users may send attachments ([attachments]).
     */
    class App(val id: String, val integrationId: String, val name: String, val keyId: String, val jwtSecret: String) {
        @Volatile
        var attachments = true
    }

    class AppUser(val id: String, val appId: String, var externalId: String?, var sessionToken: String?) {
        val clients = mutableListOf<JsonObject>()
        val signedUpAt: String = java.time.Instant.now().toString()
    }

    class Conversation(val id: String, val appId: String, val isDefault: Boolean, val metadata: JsonElement?) {
        val createdAt = now()
        var lastUpdatedAt = createdAt
        val participants = linkedMapOf<String, Double?>() // appUserId -> lastRead
        val messages = mutableListOf<Message>()
        /** Where the conversation waits in the agents' queue, once the business side set it. */
        var queuePosition: Int? = null
    }

    /** A stored message; [fields] holds the keys of its type (text, payload, mediaUrl, actions...). */
    class Message(
        val id: String, val authorId: String, val role: String, val name: String?, val received: Double,
        val type: String, val fields: JsonObject,
    )

    // MockWebServer (4.x) extends a junit rule, and junit is on the test class path only, so the
    // server object is reached by reflection here; Dispatcher, MockResponse and RecordedRequest
    // are used directly.
    private val server: Any = Class.forName("okhttp3.mockwebserver.MockWebServer").getConstructor().newInstance()
    private fun serverCall(name: String, vararg args: Pair<Class<*>, Any?>): Any? =
        server.javaClass.getMethod(name, *args.map { it.first }.toTypedArray()).invoke(server, *args.map { it.second }.toTypedArray())
    private val json = Json { encodeDefaults = true; explicitNulls = true; ignoreUnknownKeys = true }
    private val apps = linkedMapOf<String, App>()
    private val users = linkedMapOf<String, AppUser>()
    private val conversations = linkedMapOf<String, Conversation>()
    private val uploads = hashMapOf<String, Pair<String, ByteArray>>() // "id/name" -> content type, bytes
    private val pages = hashMapOf<String, String>() // path -> HTML

    /**
     * While set, new messages, files and postbacks are refused (503), and so is the list of a user's
     * conversations, as in an outage of the messaging service.
     */
    @Volatile
    var outage = false
    internal val faye = FayeHub(this)

    /** The postbacks received: conversation id, app user id and the tapped action, in order. */
    val postbacks = mutableListOf<Triple<String, String, JsonObject>>()

    /** The analytics batches the app posted to /frontendevents/dl, in order. */
    val analyticsEvents = mutableListOf<JsonElement>()

    /** The app that [channelKey] points at by default. */
    lateinit var defaultApp: App
        private set

    val baseUrl: String get() = "http://127.0.0.1:${serverCall("getPort")}"

    /** The channel key of [app] for init: base64 of {"url": this server's channel url}. */
    fun channelKey(app: App = defaultApp): String {
        val config = buildJsonObject { put("url", "$baseUrl/channels/${app.integrationId}") }.toString()
        return Base64.getEncoder().encodeToString(config.toByteArray())
    }

    @Synchronized
    fun createApp(name: String): App {
        val app = App(newId(), newId(), name, "app_" + newId().take(8), UUID.randomUUID().toString())
        apps[app.id] = app
        return app
    }

    /** Signs a JWT for [externalId] with [app]'s secret, as the business's own server would. */
    fun signJwt(externalId: String, expiresAtSeconds: Long? = null, app: App = defaultApp): String {
        val header = b64url("""{"alg":"HS256","typ":"JWT","kid":"${app.keyId}"}""".toByteArray())
        val payload = buildJsonObject {
            put("external_id", externalId)
            put("scope", "user")
            if (expiresAtSeconds != null) put("exp", expiresAtSeconds)
        }
        val body = header + "." + b64url(payload.toString().toByteArray())
        return body + "." + b64url(hmac(app.jwtSecret, body))
    }

    /**
     * Posts [text] into [conversationId] as the business side and pushes it to the participants'
     * sockets; each entry of [postbacks] (label to payload) becomes a postback action of the
     * message, each of [links] (label to uri) a link action, each of [webViews] (label to uri) a
     * webview action that opens a full-size conversation extension ([defaultWebView]: flagged as the
     * message's default action, which opens by itself). Returns the new message's id.
     */
    fun postBusinessReply(
        conversationId: String, text: String, name: String = "Support", postbacks: Map<String, String> = emptyMap(),
        links: Map<String, String> = emptyMap(), webViews: Map<String, String> = emptyMap(), defaultWebView: Boolean = false,
    ): String {
        val message = synchronized(this) {
            val conversation = conversations[conversationId] ?: error("no conversation $conversationId")
            val actions = postbacks.map { (label, payload) ->
                buildJsonObject { put("_id", newId()); put("type", "postback"); put("text", label); put("payload", payload) }
            } + links.map { (label, uri) ->
                buildJsonObject { put("_id", newId()); put("type", "link"); put("text", label); put("uri", uri) }
            } + webViews.map { (label, uri) ->
                buildJsonObject { put("_id", newId()); put("type", "webview"); put("text", label); put("uri", uri); put("size", "full"); put("default", defaultWebView) }
            }
            val fields = buildJsonObject {
                put("text", text)
                if (actions.isNotEmpty()) put("actions", JsonArray(actions))
            }
            store(conversation, "business", "business", name, "text", fields)
        }
        pushMessage(conversationId, message)
        return message.id
    }

    /**
     * Posts a form from the business side into [conversationId]: a field for each entry of [fields],
     * label to type ("text", "email", or "select:A/B/C" with its options). Returns the new message's id.
     */
    fun postBusinessForm(conversationId: String, fields: Map<String, String>, name: String = "Support"): String {
        val message = synchronized(this) {
            val conversation = conversations[conversationId] ?: error("no conversation $conversationId")
            val formFields = fields.map { (label, type) ->
                val options = type.substringAfter("select:", "").split('/').filter { it.isNotEmpty() }
                buildJsonObject {
                    put("id", newId()); put("name", label.lowercase()); put("label", label)
                    put("type", type.substringBefore(':')); put("placeholder", label)
                    put("options", if (options.isEmpty()) JsonNull else JsonArray(options.map { buildJsonObject { put("name", it.lowercase()); put("label", it) } }))
                    for (key in listOf("metadata", "text", "minSize", "maxSize", "email", "select", "selectSize")) put(key, JsonNull)
                }
            }
            store(conversation, "business", "business", name, "form", buildJsonObject {
                put("fields", JsonArray(formFields)); put("blockChatInput", false)
            })
        }
        pushMessage(conversationId, message)
        return message.id
    }

    /** Serves an HTML page titled [title] at [path] on this backend (a help centre article, an extension's page); returns its URL. */
    @Synchronized
    fun publishPage(path: String, title: String, body: String): String {
        pages[path.trimStart('/')] = "<html><head><title>$title</title></head><body><h1>$title</h1><p>$body</p></body></html>"
        return "$baseUrl/${path.trimStart('/')}"
    }

    /** Shows the business side typing in [conversationId]: a typing:start activity on the participants' sockets. */
    fun postBusinessTyping(conversationId: String) {
        val (appId, participants) = synchronized(this) {
            val conversation = conversations[conversationId] ?: error("no conversation $conversationId")
            conversation.appId to conversation.participants.keys.toList()
        }
        val data = buildJsonObject {
            put("type", "activity")
            put("activity", buildJsonObject {
                put("type", "typing:start"); put("role", "business")
                put("appUserId", null as String?); put("data", null as String?)
            })
            put("conversation", buildJsonObject { put("_id", conversationId) })
        }
        participants.forEach { faye.publish("/sdk/apps/$appId/appusers/$it", data) }
    }

    /**
     * Posts an image message from the business side into [conversationId]: a small solid PNG
     * named [name], served under /uploads like the users' files. Returns the new message's id.
     */
    fun postBusinessImage(conversationId: String, name: String, author: String = "Support"): String {
        val image = java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = java.awt.Color(0x2E7D32); fillRect(0, 0, 64, 48); dispose() }
        val bytes = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        val message = synchronized(this) {
            val conversation = conversations[conversationId] ?: error("no conversation $conversationId")
            val uploadId = newId()
            uploads["$uploadId/$name"] = "image/png" to bytes
            val fields = buildJsonObject {
                put("mediaUrl", "$baseUrl/uploads/$uploadId/$name")
                put("mediaType", "image/png")
                put("mediaSize", bytes.size.toLong())
                put("altText", name)
            }
            store(conversation, "business", "business", author, "image", fields)
        }
        pushMessage(conversationId, message)
        return message.id
    }

    /**
     * Posts a file [name] from the business side in [conversationId] whose upload this backend
     * doesn't hold, so that its URL answers 404: a download of it fails.
     */
    fun postBusinessFile(conversationId: String, name: String, author: String = "Support"): String {
        val message = synchronized(this) {
            val conversation = conversations[conversationId] ?: error("no conversation $conversationId")
            val fields = buildJsonObject {
                put("mediaUrl", "$baseUrl/uploads/${newId()}/$name")
                put("mediaType", "application/octet-stream")
                put("mediaSize", 2048L)
                put("altText", name)
                put("text", name)
            }
            store(conversation, "business", "business", author, "file", fields)
        }
        pushMessage(conversationId, message)
        return message.id
    }

    /**
     * Posts a carousel from the business side into [conversationId]: a card for each of [titles],
     * each with one option (name and label) that its button sends. Returns the new message's id.
     */
    fun postBusinessCarousel(conversationId: String, titles: List<String>, author: String = "Support"): String {
        val message = synchronized(this) {
            val conversation = conversations[conversationId] ?: error("no conversation $conversationId")
            val items = titles.map { title ->
                buildJsonObject {
                    put("title", title); put("description", JsonNull)
                    put("actions", JsonArray(listOf(buildJsonObject { put("name", title.lowercase()); put("label", "Choose $title") })))
                    put("size", "large"); put("metadata", JsonNull); put("mediaUrl", JsonNull); put("mediaType", JsonNull)
                }
            }
            store(conversation, "business", "business", author, "carousel", buildJsonObject { put("items", JsonArray(items)) })
        }
        pushMessage(conversationId, message)
        return message.id
    }

    /** Puts [conversationId] at [position] in the agents' queue, which its wait time answers from now on. */
    @Synchronized
    fun setQueuePosition(conversationId: String, position: Int) {
        conversations[conversationId]?.queuePosition = position
    }

    /**
     * Merges the user of [conversationId] into a new user with [externalId], as when the same person
     * was known under both: the survivor takes the user's session and conversations, and the merged
     * user's socket is told (a user:merge event naming the survivor). Returns the survivor's id.
     */
    fun mergeUser(conversationId: String, externalId: String): String {
        val (appId, merged, survivor) = synchronized(this) {
            val conversation = conversations[conversationId] ?: error("no conversation $conversationId")
            val merged = users.getValue(conversation.participants.keys.first())
            val survivor = AppUser(newId(), merged.appId, externalId, merged.sessionToken).also { users[it.id] = it }
            for (c in conversations.values) if (merged.id in c.participants) c.participants[survivor.id] = c.participants.remove(merged.id)
            merged.sessionToken = null
            Triple(merged.appId, merged, survivor)
        }
        faye.publish("/sdk/apps/$appId/appusers/${merged.id}", buildJsonObject {
            put("type", "user:merge")
            put("data", buildJsonObject {
                put("survivingAppUser", buildJsonObject { put("_id", survivor.id); put("userId", externalId) })
                put("reason", "authentication")
            })
        })
        return survivor.id
    }

    /** Seconds that the apps' realtime settings say to wait before a dropped socket connects again. */
    @Volatile
    var realtimeRetryInterval = 10

    /** The app users the app read (GET appusers/ID), in order. */
    val userReads = mutableListOf<String>()

    /** Drops every realtime socket, as a network outage would; the apps connect again. */
    fun dropSockets() = faye.dropAll()

    /** The messages of [conversationId], oldest first. */
    @Synchronized
    fun messages(conversationId: String): List<Message> = conversations[conversationId]?.messages?.toList().orEmpty()

    @Synchronized
    fun conversationsOf(appUserId: String): List<Conversation> = conversations.values.filter { appUserId in it.participants }

    @Synchronized
    fun user(appUserId: String): AppUser? = users[appUserId]

    /** The ids of all conversations, oldest first. */
    fun conversationIds(): List<String> = conversations.keys.toList()

    fun shutdown() {
        faye.scheduler.shutdownNow()
        serverCall("shutdown")
    }

    private fun listen(): MessagingBackend {
        defaultApp = createApp("Demo")
        val dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = try {
                route(request)
            } catch (e: HttpError) {
                jsonResponse(e.code, buildJsonObject { put("error", e.message) })
            }
        }
        serverCall("setDispatcher", Dispatcher::class.java to dispatcher)
        serverCall("start", InetAddress::class.java to InetAddress.getByName("127.0.0.1"), Int::class.javaPrimitiveType!! to 0)
        return this
    }

    private class HttpError(val code: Int, message: String) : Exception(message)

    private fun route(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: throw HttpError(400, "bad request")
        val p = url.pathSegments
        val method = request.method
        if (p == listOf("faye")) return MockResponse().withWebSocketUpgrade(faye.newSession())
        if (method == "GET" && p.size >= 4 && p[0] == "sdk" && p[2] == "settings") return settings(p.drop(3).joinToString("/"))
        if (method == "GET" && p.size == 3 && p[0] == "uploads") return download(p[1] + "/" + p[2])
        synchronized(this) { pages[p.joinToString("/")] }?.let { page ->
            if (method == "GET") return MockResponse().setHeader("Content-Type", "text/html").setBody(page)
        }
        if (method == "POST" && p == listOf("frontendevents", "dl")) {
            synchronized(this) { analyticsEvents += json.parseToJsonElement(request.body.readUtf8()) }
            return jsonResponse(200, JsonObject(emptyMap()))
        }
        if (p.size < 4 || p[0] != "v2" || p[1] != "apps") throw HttpError(404, "no such path")
        val app = synchronized(this) { apps[p[2]] } ?: throw HttpError(404, "no such app")
        val rest = p.drop(3)
        synchronized(this) {
            return when {
                method == "POST" && rest == listOf("appusers") -> createUser(app, body(request))
                method == "POST" && rest == listOf("login") -> login(app, request)
                rest.size >= 2 && rest[0] == "appusers" -> {
                    val user = authorize(app, request, users[rest[1]])
                    when {
                        method == "GET" && rest.size == 2 -> jsonResponse(200, appUserResponse(user, null)).also { userReads += user.id }
                        method == "GET" && rest.size == 3 && rest[2] == "conversations" -> {
                            if (outage) throw HttpError(503, "conversations can't be listed now")
                            listConversations(user, url.queryParameter("offset"), url.queryParameter("limit"))
                        }
                        method == "POST" && rest.size == 3 && rest[2] == "conversations" -> {
                            val conversation = newConversation(app, user, body(request), isDefault = false)
                            jsonResponse(201, conversationResponse(conversation, user, null))
                        }
                        method == "POST" && rest.size == 3 && rest[2] == "logout" -> {
                            user.sessionToken = null
                            jsonResponse(200, JsonObject(emptyMap()))
                        }
                        else -> throw HttpError(404, "no such path")
                    }
                }
                rest.size >= 2 && rest[0] == "conversations" -> conversationCall(app, request, rest)
                else -> throw HttpError(404, "no such path")
            }
        }
    }

    private fun conversationCall(app: App, request: RecordedRequest, rest: List<String>): MockResponse {
        val conversation = conversations[rest[1]]?.takeIf { it.appId == app.id } ?: throw HttpError(404, "no such conversation")
        val user = authorize(app, request, null)
        // Another user's conversation is not one this user can see.
        if (user.id !in conversation.participants) throw HttpError(404, "no such conversation")
        val method = request.method
        return when {
            method == "GET" && rest.size == 2 -> jsonResponse(200, conversationResponse(conversation, user, null))
            method == "GET" && rest.size == 3 && rest[2] == "messages" -> {
                val before = request.requestUrl!!.queryParameter("before")?.toDoubleOrNull() ?: Double.MAX_VALUE
                jsonResponse(200, conversationResponse(conversation, user, before))
            }
            method == "POST" && rest.size == 3 && rest[2] == "messages" -> {
                if (outage) throw HttpError(503, "messages can't be taken now")
                val body = body(request)
                val message = body["message"]?.jsonObject ?: throw HttpError(400, "message missing")
                val stored = storeFromClient(conversation, user, message)
                pushMessageLater(conversation.id, stored)
                jsonResponse(201, JsonObject(mapOf("messages" to JsonArray(listOf(messageJson(stored))))))
            }
            method == "POST" && rest.size == 3 && rest[2] == "files" -> {
                if (outage) throw HttpError(503, "files can't be taken now")
                upload(conversation, user, request)
            }
            method == "GET" && rest.size == 3 && rest[2] == "waitTime" -> conversation.queuePosition?.let { position ->
                jsonResponse(200, buildJsonObject {
                    put("data", buildJsonObject {
                        put("queue_position", position); put("lowest_queue_position", position)
                        put("response_time", JsonNull); put("is_initial_routing", false)
                    })
                })
            } ?: throw HttpError(404, "not in a queue")
            method == "POST" && rest.size == 3 && rest[2] == "activity" -> {
                val activity = body(request)["activity"]?.jsonObject ?: throw HttpError(400, "activity missing")
                val type = activity["type"]?.jsonPrimitive?.content ?: throw HttpError(400, "activity type missing")
                if (type == "conversation:read") conversation.participants[user.id] = now()
                jsonResponse(200, JsonObject(emptyMap()))
            }
            method == "POST" && rest.size == 3 && rest[2] == "postback" -> {
                if (outage) throw HttpError(503, "postbacks can't be taken now")
                val actionId = body(request)["postback"]?.jsonObject?.get("actionId")?.jsonPrimitive?.content
                val action = conversation.messages.asReversed().firstNotNullOfOrNull { m ->
                    (m.fields["actions"] as? JsonArray)?.map { it.jsonObject }?.firstOrNull { it["_id"]?.jsonPrimitive?.content == actionId }
                } ?: throw HttpError(404, "no such action")
                postbacks += Triple(conversation.id, user.id, action)
                jsonResponse(200, JsonObject(emptyMap()))
            }
            else -> throw HttpError(404, "no such path")
        }
    }

    private fun settings(channelKey: String): MockResponse {
        val config = runCatching {
            json.parseToJsonElement(String(Base64.getDecoder().decode(channelKey))).jsonObject["url"]!!.jsonPrimitive.content
        }.getOrNull() ?: throw HttpError(404, "bad channel key")
        val integrationId = config.substringAfterLast('/')
        val app = synchronized(this) { apps.values.firstOrNull { it.integrationId == integrationId } } ?: throw HttpError(404, "no such integration")
        return jsonResponse(200, buildJsonObject {
            put("app", buildJsonObject {
                put("_id", app.id); put("status", "active"); put("name", app.name)
                put("settings", buildJsonObject { put("multiConvoEnabled", true) })
            })
            put("baseUrl", buildJsonObject { put("android", baseUrl) })
            put("integration", buildJsonObject {
                put("_id", app.integrationId)
                put("canUserCreateMoreConversations", true)
                put("canUserSeeConversationList", true)
                put("attachments", buildJsonObject { put("multi_attachments", app.attachments) })
                put("waitConfig", buildJsonObject {
                    put("waitTimeEnabled", false); put("queuePositionEnabled", true); put("onlyDecreasingQueue", false)
                    put("waitTimeOverride", JsonNull); put("queuePollingInterval", 2)
                })
            })
        })
    }

    private fun createUser(app: App, body: JsonObject): MockResponse {
        val user = AppUser(newId(), app.id, null, newId())
        users[user.id] = user
        (body["client"] as? JsonObject)?.let { user.clients += it }
        val conversation = newConversation(app, user, body, isDefault = true)
        return jsonResponse(201, appUserResponse(user, conversation))
    }

    private fun login(app: App, request: RecordedRequest): MockResponse {
        val jwt = request.getHeader("Authorization")?.removePrefix("Bearer ") ?: throw HttpError(401, "jwt missing")
        val externalId = verifyJwt(app, jwt)
        val body = body(request)
        if (body["userId"]?.jsonPrimitive?.content != externalId) throw HttpError(401, "userId does not match the jwt")
        val anonymousId = (body["appUserId"] as? JsonPrimitive)?.takeIf { it.isString }?.content
        val user = users.values.firstOrNull { it.appId == app.id && it.externalId == externalId }
            ?: users[anonymousId]?.takeIf { it.externalId == null && it.sessionToken == (body["sessionToken"] as? JsonPrimitive)?.content }
                ?.also { it.externalId = externalId }
            ?: AppUser(newId(), app.id, externalId, null).also { users[it.id] = it }
        (body["client"] as? JsonObject)?.let { client -> if (user.clients.none { it["id"] == client["id"] }) user.clients += client }
        val defaultConversation = conversations.values.firstOrNull { user.id in it.participants }
            ?: newConversation(app, user, JsonObject(emptyMap()), isDefault = true)
        return jsonResponse(200, appUserResponse(user, defaultConversation))
    }

    /** The user that [request]'s credentials name; 401 unless they match [expected] (when given). */
    private fun authorize(app: App, request: RecordedRequest, expected: AppUser?): AppUser {
        val header = request.getHeader("Authorization") ?: throw HttpError(401, "credentials missing")
        val user = when {
            header.startsWith("Basic ") -> {
                val pair = runCatching { String(Base64.getDecoder().decode(header.removePrefix("Basic "))) }.getOrNull()
                    ?: throw HttpError(401, "bad credentials")
                val user = users[pair.substringBefore(':')]
                if (user == null || user.sessionToken == null || user.sessionToken != pair.substringAfter(':')) throw HttpError(401, "bad credentials")
                user
            }
            header.startsWith("Bearer ") -> {
                val externalId = verifyJwt(app, header.removePrefix("Bearer "))
                users.values.firstOrNull { it.appId == app.id && it.externalId == externalId } ?: throw HttpError(401, "unknown user")
            }
            else -> throw HttpError(401, "bad credentials")
        }
        if (user.appId != app.id || (expected != null && expected !== user)) throw HttpError(401, "credentials are not this user's")
        return user
    }

    /** The external id of a valid [jwt] of [app]; 401 for a bad signature or a past exp. */
    private fun verifyJwt(app: App, jwt: String): String {
        val parts = jwt.split('.')
        if (parts.size != 3) throw HttpError(401, "malformed jwt")
        val expected = b64url(hmac(app.jwtSecret, parts[0] + "." + parts[1]))
        if (expected != parts[2]) throw HttpError(401, "bad jwt signature")
        val payload = runCatching {
            json.parseToJsonElement(String(Base64.getUrlDecoder().decode(parts[1]))).jsonObject
        }.getOrNull() ?: throw HttpError(401, "malformed jwt")
        val exp = payload["exp"]?.jsonPrimitive?.longOrNull
        if (exp != null && exp * 1000 < System.currentTimeMillis()) throw HttpError(401, "jwt expired")
        return payload["external_id"]?.jsonPrimitive?.content ?: throw HttpError(401, "external_id missing")
    }

    private fun newConversation(app: App, user: AppUser, body: JsonObject, isDefault: Boolean): Conversation {
        val conversation = Conversation(newId(), app.id, isDefault, body["metadata"]?.takeIf { it != JsonNull })
        conversation.participants[user.id] = null
        conversations[conversation.id] = conversation
        (body["messages"] as? JsonArray)?.forEach { storeFromClient(conversation, user, it.jsonObject) }
        return conversation
    }

    private fun storeFromClient(conversation: Conversation, user: AppUser, message: JsonObject): Message {
        val type = message["type"]?.jsonPrimitive?.content ?: throw HttpError(400, "message type missing")
        val fields = JsonObject(message.filterKeys { it in CLIENT_FIELDS && message[it] != JsonNull })
        return store(conversation, user.id, "appUser", null, type, fields)
    }

    private fun store(conversation: Conversation, authorId: String, role: String, name: String?, type: String, fields: JsonObject): Message {
        // Times stay strictly increasing within a conversation, so paging "before" a time never skips one
        val received = maxOf(now(), (conversation.messages.lastOrNull()?.received ?: 0.0) + 0.001)
        val message = Message(newId(), authorId, role, name, received, type, fields)
        conversation.messages += message
        conversation.lastUpdatedAt = message.received
        return message
    }

    private fun upload(conversation: Conversation, user: AppUser, request: RecordedRequest): MockResponse {
        val boundary = request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
            ?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "multipart body expected")
        var file: Triple<String, String, ByteArray>? = null
        var metadata: JsonElement? = null
        MultipartReader(request.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                val bytes = part.body.readByteArray()
                when {
                    fileName != null -> file = Triple(fileName, part.headers["Content-Type"] ?: "application/octet-stream", bytes)
                    name == "metadata" -> metadata = runCatching { json.parseToJsonElement(String(bytes)) }.getOrNull()
                }
            }
        }
        val (fileName, contentType, bytes) = file ?: throw HttpError(400, "file part missing")
        val uploadId = newId()
        uploads["$uploadId/$fileName"] = contentType to bytes
        val fields = buildJsonObject {
            put("mediaUrl", "$baseUrl/uploads/$uploadId/$fileName")
            put("mediaType", contentType)
            put("mediaSize", bytes.size.toLong())
            put("altText", fileName)
            if (!contentType.startsWith("image/")) put("text", fileName) // a file message's text is its name
            metadata?.takeIf { it is JsonObject && it.isNotEmpty() }?.let { put("metadata", it) }
        }
        val stored = store(conversation, user.id, "appUser", null, if (contentType.startsWith("image/")) "image" else "file", fields)
        pushMessageLater(conversation.id, stored)
        return jsonResponse(201, buildJsonObject { put("messageId", stored.id) })
    }

    private fun download(key: String): MockResponse {
        val (type, bytes) = synchronized(this) { uploads[key] } ?: throw HttpError(404, "no such upload")
        return MockResponse().setResponseCode(200).setHeader("Content-Type", type).setBody(Buffer().write(bytes))
    }

    private fun listConversations(user: AppUser, offsetParam: String?, limitParam: String?): MockResponse {
        val offset = offsetParam?.toIntOrNull() ?: 0
        val limit = limitParam?.toIntOrNull() ?: 10
        val all = conversations.values.filter { user.id in it.participants }.sortedByDescending { it.lastUpdatedAt }
        val page = all.drop(offset).take(limit)
        return jsonResponse(200, buildJsonObject {
            put("settings", settingsJson())
            put("conversations", JsonArray(page.map { conversationJson(it, it.messages.takeLast(1)) }))
            put("conversationsPagination", buildJsonObject { put("hasMore", offset + limit < all.size) })
            put("appUser", appUserJson(user))
            put("appUsers", JsonObject(emptyMap()))
        })
    }

    private fun appUserResponse(user: AppUser, conversation: Conversation?): JsonObject = buildJsonObject {
        put("appUser", appUserJson(user))
        put("sessionToken", user.sessionToken)
        val list = if (conversation != null) listOf(conversation) else conversations.values.filter { user.id in it.participants }
        put("conversations", JsonArray(list.map { conversationJson(it, it.messages.takeLast(1)) }))
        put("conversationsPagination", buildJsonObject { put("hasMore", false) })
        put("settings", settingsJson())
    }

    /** The conversation with its last [PAGE] messages received before [before], oldest first. */
    private fun conversationResponse(conversation: Conversation, user: AppUser, before: Double?): JsonObject {
        val older = conversation.messages.filter { before == null || it.received < before }
        val page = older.takeLast(PAGE)
        return buildJsonObject {
            put("conversation", conversationJson(conversation, page))
            put("messages", JsonArray(page.map { messageJson(it) }))
            put("hasPrevious", older.size > page.size)
            put("appUser", appUserJson(user))
            put("appUsers", JsonObject(emptyMap()))
        }
    }

    private fun settingsJson(): JsonElement {
        val realtime = RealtimeSettingsDto(true, baseUrl.replaceFirst("http", "ws"), realtimeRetryInterval, 5, 1)
        return json.encodeToJsonElement(UserSettingsDtoSerializer, UserSettingsDto(realtime, TypingSettingsDto(1, true)))
    }

    private fun appUserJson(user: AppUser): JsonObject = buildJsonObject {
        put("_id", user.id)
        put("userId", user.externalId)
        put("givenName", null as String?); put("surname", null as String?); put("email", null as String?)
        put("locale", null as String?)
        put("signedUpAt", user.signedUpAt)
        put("clients", JsonArray(user.clients))
        put("pendingClients", JsonArray(emptyList()))
        put("properties", JsonObject(emptyMap()))
    }

    private fun conversationJson(conversation: Conversation, messages: List<Message>): JsonElement {
        val dto = ConversationDto(
            conversation.id, null, null, null, "personal", conversation.isDefault, emptyList(), null,
            conversation.lastUpdatedAt,
            conversation.participants.entries.mapIndexed { i, (userId, lastRead) ->
                ParticipantDto("${conversation.id}-p$i", userId, conversation.messages.count { m -> m.authorId != userId && (lastRead == null || m.received > lastRead) }, lastRead)
            },
            messages.map { messageDto(it) }, null, null, createdAt = conversation.createdAt,
        )
        val encoded = json.encodeToJsonElement(ConversationDto.serializer(), dto).jsonObject
        return JsonObject(encoded + mapOf(
            "messages" to JsonArray(messages.map { messageJson(it) }),
            "metadata" to (conversation.metadata ?: JsonNull),
        ))
    }

    /** The message as a MessageDto; metadata, actions, form fields and carousel items travel as raw JSON in [messageJson]. */
    private fun messageDto(m: Message): MessageDto {
        fun s(key: String) = (m.fields[key] as? JsonPrimitive)?.takeIf { it.isString }?.content
        return MessageDto(
            m.id, m.authorId, m.role, null, m.name, null, m.received, m.type, s("text"), s("textFallback"), s("altText"),
            s("payload"), null, s("mediaUrl"), s("mediaType"), (m.fields["mediaSize"] as? JsonPrimitive)?.longOrNull,
            null, null, null, null, null, null, null, s("quotedMessageId"), null, null, s("htmlText"),
        )
    }

    internal fun messageJson(m: Message): JsonObject {
        val encoded = json.encodeToJsonElement(MessageDto.serializer(), messageDto(m)).jsonObject
        return JsonObject(encoded + m.fields.filterKeys { it in RAW_FIELDS })
    }

    private fun pushMessage(conversationId: String, message: Message) {
        val (appId, participants, data) = synchronized(this) {
            val conversation = conversations[conversationId] ?: return
            Triple(conversation.appId, conversation.participants.keys.toList(), buildJsonObject {
                put("type", "message")
                put("message", messageJson(message))
                put("conversation", buildJsonObject { put("_id", conversationId) })
            })
        }
        participants.forEach { faye.publish("/sdk/apps/$appId/appusers/$it", data) }
    }

    /** Pushes after the HTTP answer is on its way, as the real server's realtime path would. */
    private fun pushMessageLater(conversationId: String, message: Message) {
        faye.scheduler.schedule({ pushMessage(conversationId, message) }, 50, TimeUnit.MILLISECONDS)
    }

    /** Whether [appUserId]'s socket credentials ([ext] of a subscribe) are valid. */
    @Synchronized
    internal fun socketAuthorized(channel: String, ext: JsonObject?): Boolean {
        val parts = channel.split('/') // "", "sdk", "apps", appId, "appusers", appUserId
        if (parts.size != 6 || parts[1] != "sdk" || parts[2] != "apps" || parts[4] != "appusers") return false
        val user = users[parts[5]]?.takeIf { it.appId == parts[3] } ?: return false
        if (ext?.get("appUserId")?.jsonPrimitive?.content != user.id) return false
        val token = (ext["sessionToken"] as? JsonPrimitive)?.takeIf { it.isString }?.content
        val jwt = (ext["jwt"] as? JsonPrimitive)?.takeIf { it.isString }?.content
        return when {
            token != null -> token == user.sessionToken
            jwt != null -> runCatching { verifyJwt(apps.getValue(user.appId), jwt) == user.externalId }.getOrDefault(false)
            else -> false
        }
    }

    private fun body(request: RecordedRequest): JsonObject {
        val text = request.body.readUtf8()
        if (text.isBlank()) return JsonObject(emptyMap())
        return runCatching { json.parseToJsonElement(text).jsonObject }.getOrNull() ?: throw HttpError(400, "bad json")
    }

    private fun jsonResponse(code: Int, body: JsonElement) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString())

    companion object {
        private const val PAGE = 20
        private val CLIENT_FIELDS = setOf("text", "payload", "metadata", "mediaUrl", "mediaType", "mediaSize", "altText", "coordinates", "location", "quotedMessageId", "htmlText", "fields")
        private val RAW_FIELDS = setOf("metadata", "actions", "coordinates", "location", "fields", "blockChatInput", "items")

        /** Starts a backend on 127.0.0.1 (ephemeral port) with one app; [channelKey] points the SDK at it. */
        @JvmStatic
        fun start(): MessagingBackend = MessagingBackend().listen()

        private fun now(): Double = System.currentTimeMillis() / 1000.0
        private fun newId(): String = UUID.randomUUID().toString().replace("-", "").take(24)
        private fun b64url(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
        private fun hmac(secret: String, data: String): ByteArray =
            Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }.doFinal(data.toByteArray())
    }
}
