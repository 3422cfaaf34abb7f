/*
 * Stand-in for the messaging backend's realtime socket: a Bayeux (Faye) endpoint over a WebSocket,
 * part of the replacement backend in MessagingBackend. It answers handshake, subscribe, connect
 * and disconnect, checks each subscription's credentials with the backend, and pushes the
 * backend's events to the sockets subscribed to a user's channel.
 */
package backend

import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.Json
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

internal class FayeHub(private val backend: MessagingBackend) {

    val scheduler = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "backend-faye").apply { isDaemon = true } }
    private val sessions = mutableListOf<Session>()

    fun newSession(): WebSocketListener = Session()

    /** Sends [data] on [channel] to every socket subscribed to it. */
    fun publish(channel: String, data: JsonElement) {
        val targets = synchronized(sessions) { sessions.filter { channel in it.subscriptions } }
        val frame = JsonArray(listOf(buildJsonObject { put("channel", channel); put("data", data) })).toString()
        targets.forEach { it.socket?.send(frame) }
    }

    /** Closes every socket at once ("going away"), as a server that restarts would. */
    fun dropAll() = synchronized(sessions) { sessions.toList() }.forEach { it.socket?.close(1001, "going away") }

    inner class Session : WebSocketListener() {
        var socket: WebSocket? = null
        var clientId: String? = null
        val subscriptions = mutableSetOf<String>()
        private var heldConnect: ScheduledFuture<*>? = null
        private var connects = 0

        override fun onOpen(webSocket: WebSocket, response: Response) {
            socket = webSocket
            synchronized(sessions) { sessions += this }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val messages = runCatching { Json.parseToJsonElement(text) }.getOrNull()
            val list = when (messages) {
                is JsonArray -> messages.mapNotNull { it as? JsonObject }
                is JsonObject -> listOf(messages)
                else -> return
            }
            list.forEach { handle(webSocket, it) }
        }

        private fun handle(webSocket: WebSocket, message: JsonObject) {
            val id = message["id"]
            val channel = message["channel"]?.jsonPrimitive?.content ?: return
            fun reply(successful: Boolean, build: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit = {}) {
                val answer = buildJsonObject {
                    if (id != null) put("id", id)
                    put("channel", channel)
                    put("successful", successful)
                    build()
                }
                webSocket.send(JsonArray(listOf(answer)).toString())
            }
            val knownClient = clientId != null && message["clientId"]?.jsonPrimitive?.content == clientId
            // A message on any channel not handled below counts as a client publish and is refused
            // with 403, unlike a plain Faye server, which relays a client's publish to that
            // channel's subscribers.
            when {
                // The handshake always succeeds here: the request's version and
                // supportedConnectionTypes are never read, whereas under Bayeux a server answers
                // unsuccessful when none of the client's connection types is one it supports.
                channel == "/meta/handshake" -> {
                    clientId = UUID.randomUUID().toString()
                    reply(true) {
                        put("version", "1.0")
                        put("supportedConnectionTypes", JsonArray(listOf(JsonPrimitive("websocket"))))
                        put("clientId", clientId)
                    }
                }
                !knownClient -> reply(false) { put("error", "401::Unknown client") }
                channel == "/meta/subscribe" -> {
                    val subscription = message["subscription"]?.jsonPrimitive?.content.orEmpty()
                    if (backend.socketAuthorized(subscription, message["ext"] as? JsonObject)) {
                        synchronized(sessions) { subscriptions += subscription }
                        reply(true) { put("subscription", subscription) }
                    } else {
                        reply(false) { put("subscription", subscription); put("error", "401::Unauthorized") }
                    }
                }
                channel == "/meta/unsubscribe" -> {
                    val subscription = message["subscription"]?.jsonPrimitive?.content.orEmpty()
                    synchronized(sessions) { subscriptions -= subscription }
                    reply(true) { put("subscription", subscription) }
                }
                channel == "/meta/connect" -> {
                    val answer = { reply(true) { put("advice", buildJsonObject { put("reconnect", "retry"); put("interval", 0) }) } }
                    // The first connect is answered at once; later ones are held, as a long poll.
                    if (connects++ == 0) answer() else heldConnect = scheduler.schedule(answer, HOLD_SECONDS, TimeUnit.SECONDS)
                }
                channel == "/meta/disconnect" -> {
                    reply(true)
                    end()
                    webSocket.close(1000, null)
                }
                else -> reply(false) { put("error", "403::Publishing is not allowed") }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            end()
            webSocket.close(1000, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = end()

        private fun end() {
            heldConnect?.cancel(false)
            synchronized(sessions) { sessions -= this; subscriptions.clear() }
            clientId = null
        }
    }

    companion object {
        private const val HOLD_SECONDS = 25L
    }
}
