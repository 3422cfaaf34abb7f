/*
 * Runs one user's realtime session as a Bayeux exchange over a single OkHttp WebSocket kept in the
 * socket manager. connect opens the socket, and its listener sends a handshake when the socket
 * opens. The handshake reply's clientId is used to subscribe to the user's channel with the JWT or
 * session token. A successful subscribe marks the connection realtime and starts a loop of connect
 * requests, and messages on the user's channel reach the listener as events. Every state change
 * runs under this object's monitor, and each socket listener keeps the session it was opened for,
 * so replies from an earlier socket are ignored.
 */
package zendesk.conversationkit.android.internal.faye

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.ws.RealWebSocket
import zendesk.conversationkit.android.ConnectionStatus
import zendesk.faye.internal.FayeSocketManager

/**
 * The realtime connection of one user: a Bayeux (Faye) session over the WebSocket that
 * [socketManager] sends through. It handshakes, subscribes to the user's channel with its
 * credentials, keeps a connect request open, and hands each event published on the channel to
 * [listener].
 */
internal class FayeConnection(
    private val socketManager: FayeSocketManager,
    private val listener: Listener,
) {

    /**
     * All three callbacks are made while this connection's monitor is held, from whichever thread
     * is changing the connection. A callback that blocks stalls the connection, but calling
     * connect or disconnect from one works because the monitor is reentrant.
     */
    interface Listener {
        /**
         * Called only when the status really changes, after the new value is stored.
         */
        fun onStatusChanged(status: ConnectionStatus)

        /** An event published on the user's channel: its "data" object. */
        fun onEvent(data: JsonObject)

        /** The server refused the subscription: the credentials are no longer valid. */
        fun onUnauthorized(error: String)
    }

    /** Where to connect and as whom. */
    data class Session(
        val url: String,
        val appId: String,
        val appUserId: String,
        val sessionToken: String?,
        val jwt: String?,
        /** Seconds between tries after the socket failed, and how many tries in a row at most. */
        val retryInterval: Int = 0,
        val maxConnectionAttempts: Int = 0,
    )

    /**
     * Written only under the monitor; volatile so status and isConnected can be read from any
     * thread without taking it.
     */
    @Volatile
    var status: ConnectionStatus = ConnectionStatus.DISCONNECTED
        private set

    /**
     * The session being served, or null after disconnect. Socket callbacks compare their own
     * session with it, using data-class equality, and drop anything that no longer matches.
     */
    private var session: Session? = null
    /**
     * The Bayeux client id from the last successful handshake. It is cleared whenever the socket
     * closes or a connect is refused, so no disconnect or connect goes out with an old id.
     */
    private var clientId: String? = null
    /**
     * Never reset, so message ids keep rising across sockets: 1, 2, 3 and so on.
     */
    private var nextId = 1
    /**
     * Socket failures in a row since the last successful subscribe or the last connect call.
     */
    private var failedAttempts = 0
    /**
     * A single daemon thread runs the delayed reopens, so a pending retry doesn't keep the process
     * alive.
     */
    private val retries = Executors.newSingleThreadScheduledExecutor { Thread(it, "faye-reconnect").apply { isDaemon = true } }

    val isConnected: Boolean get() = status == ConnectionStatus.CONNECTED_REALTIME

    /**
     * Calling again with an equal session while connecting, connected or reconnecting does
     * nothing. Otherwise the old socket is closed before the new session is stored, so that
     * socket's late callbacks fail the session check.
     */
    @Synchronized
    fun connect(session: Session) {
        if (this.session == session && status != ConnectionStatus.DISCONNECTED) return
        closeSocket()
        this.session = session
        failedAttempts = 0
        setStatus(ConnectionStatus.CONNECTING)
        open(session)
    }

    private fun open(session: Session) {
        val request = Request.Builder().url(session.url.trimEnd('/') + "/faye").build()
        socketManager.socket = socketManager.client.newWebSocket(request, SocketListener(session)) as RealWebSocket
    }

    /**
     * Clearing the session first makes the closed socket's onClosed fail the session check, so no
     * retry gets scheduled.
     */
    @Synchronized
    fun disconnect() {
        session = null
        closeSocket()
        setStatus(ConnectionStatus.DISCONNECTED)
    }

    /**
     * A disconnect message goes to the server only when a handshake has succeeded and a socket is
     * open; the socket is closed either way.
     */
    private fun closeSocket() {
        val id = clientId
        if (id != null && socketManager.socket != null) {
            send(buildJsonObject {
                put("channel", "/meta/disconnect")
                put("clientId", id)
            })
        }
        clientId = null
        socketManager.close()
        socketManager.socket = null
    }

    private fun setStatus(newStatus: ConnectionStatus) {
        if (status == newStatus) return
        status = newStatus
        listener.onStatusChanged(newStatus)
    }

    private fun send(message: JsonObject) {
        // Each outgoing message gets the next id as a string and is sent wrapped in a one-element
        // array.
        val withId = JsonObject(message + ("id" to kotlinx.serialization.json.JsonPrimitive((nextId++).toString())))
        socketManager.sendMessage(buildJsonArray { add(withId) }.toString())
    }

    /**
     * App 'a1' and user 'u1' give '/sdk/apps/a1/appusers/u1'. This channel is both what is
     * subscribed to and where events arrive.
     */
    private fun channelOf(session: Session) = "/sdk/apps/${session.appId}/appusers/${session.appUserId}"

    @Synchronized
    private fun onMessage(session: Session, message: JsonObject) {
        // Replies that belong to a session that is no longer current are dropped.
        if (this.session != session) return
        val channel = message["channel"]?.jsonPrimitive?.contentOrNull ?: return
        // A missing or non-boolean 'successful' counts as failure.
        val successful = message["successful"]?.jsonPrimitive?.booleanOrNull == true
        when (channel) {
            "/meta/handshake" -> if (successful) {
                clientId = message["clientId"]?.jsonPrimitive?.contentOrNull
                send(buildJsonObject {
                    put("channel", "/meta/subscribe")
                    put("clientId", clientId)
                    put("subscription", channelOf(session))
                    putJsonObject("ext") {
                        put("appUserId", session.appUserId)
                        // A JWT takes precedence over the session token; with neither,
                        // sessionToken goes out as JSON null.
                        if (session.jwt != null) put("jwt", session.jwt) else put("sessionToken", session.sessionToken)
                    }
                })
            } else {
                // A refused handshake only reports DISCONNECTED, so a later connect with an equal
                // session starts over.
                setStatus(ConnectionStatus.DISCONNECTED)
            }
            "/meta/subscribe" -> if (successful) {
                // Resetting the count gives later socket failures the full number of retries
                // again.
                failedAttempts = 0
                setStatus(ConnectionStatus.CONNECTED_REALTIME)
                sendConnect()
            } else {
                // disconnect runs before the listener hears of the refusal, so the status is
                // already DISCONNECTED. Only errors beginning with 401 or 403 reach
                // onUnauthorized.
                val error = message["error"]?.jsonPrimitive?.contentOrNull.orEmpty()
                disconnect()
                if (error.startsWith("401") || error.startsWith("403")) listener.onUnauthorized(error)
            }
            "/meta/connect" -> if (successful) sendConnect() else {
                clientId = null
                setStatus(ConnectionStatus.RECONNECTING)
                send(buildJsonObject {
                    put("channel", "/meta/handshake")
                    put("version", "1.0")
                    putJsonArray("supportedConnectionTypes") { add(kotlinx.serialization.json.JsonPrimitive("websocket")) }
                })
            }
            else -> if (channel == channelOf(session)) {
                (message["data"] as? JsonObject)?.let(listener::onEvent)
            }
        }
    }

    /**
     * Without a client id nothing is sent, which ends the connect loop until the next handshake.
     */
    private fun sendConnect() {
        val id = clientId ?: return
        send(buildJsonObject {
            put("channel", "/meta/connect")
            put("clientId", id)
            put("connectionType", "websocket")
        })
    }

    private inner class SocketListener(private val session: Session) : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(this@FayeConnection) {
                // The handshake is the first message on each new socket; its reply drives the rest
                // of the exchange through onMessage.
                if (this@FayeConnection.session != session) return
                send(buildJsonObject {
                    put("channel", "/meta/handshake")
                    put("version", "1.0")
                    putJsonArray("supportedConnectionTypes") { add(kotlinx.serialization.json.JsonPrimitive("websocket")) }
                })
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // A frame may hold one message or an array of them; text that isn't JSON yields
            // nothing.
            val messages: List<JsonElement> = runCatching {
                when (val element = Json.parseToJsonElement(text)) {
                    is JsonArray -> element
                    else -> listOf(element)
                }
            }.getOrDefault(emptyList())
            for (message in messages) {
                // Elements that aren't JSON objects are skipped, and each object is handled under
                // the monitor by the outer onMessage.
                runCatching { message.jsonObject }.getOrNull()?.let { onMessage(session, it) }
            }
        }

        /**
         * With maxConnectionAttempts 3, each of the first three failures in a row sets
         * RECONNECTING and schedules a reopen after retryInterval seconds, and the fourth sets
         * DISCONNECTED. The default of 0 disconnects on the first failure.
         */
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            synchronized(this@FayeConnection) {
                if (this@FayeConnection.session != session) return
                socketManager.socket = null
                clientId = null
                // The realtime settings say how often and how many times in a row to try again.
                if (failedAttempts < session.maxConnectionAttempts) {
                    failedAttempts++
                    setStatus(ConnectionStatus.RECONNECTING)
                    retries.schedule({
                        // The socket is reopened only if the session is still current, so a
                        // disconnect or a new connect in the meantime cancels the retry.
                        synchronized(this@FayeConnection) { if (this@FayeConnection.session == session) open(session) }
                    }, session.retryInterval.toLong(), TimeUnit.SECONDS)
                } else {
                    setStatus(ConnectionStatus.DISCONNECTED)
                }
            }
        }

        /** The server closes the socket: it is closed on this side too, which ends it (onClosed). */
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Answering with the same code completes the close, after which onClosed runs.
            webSocket.close(code, null)
        }

        /**
         * A close from the server counts as a failure, so it uses up one of the retries.
         */
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = onFailure(webSocket, IllegalStateException(reason), null)
    }
}
