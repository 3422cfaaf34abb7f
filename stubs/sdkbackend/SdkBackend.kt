// Stand-in for the SDK's own backend (the analytics and engagement SDK's servers, which can't be had
// here). An HTTP server on 127.0.0.1 (a free port) that answers the calls the SDK's code makes and
// keeps every request it receives in [received]:
//   v1/sdk/report           a data sync: a batch of events and attributes, kept in [batches];
//   v1/sdk/config           the SDK's config: answers [config] (wire keys as ConfigResponseSerializer reads them);
//   v1/sdk/crash-log        a crash of the SDK's (its trace and meta), kept in [crashLogs];
//   v2/event/custom, v2/event/standard  a Branch event's V2 request (the Branch stand-in's queue, io.branch.referral.f_2,
//                           sends it here with System.setProperty("branch.base_url", backend.baseUrl)); kept in [received].
//   v1/sdk/token            issues a JWT-style token for the user named in the body ("user"), kept in
//                           [tokens]: the app's token server, which the app asks for its user's token.
//   v1/sdk/customer/delete  deletes the user named in the body ("identifier"), kept in [deletedUsers];
//   v1/sdk/device           registers the device (its "device_info", and its push token, "push_token", kept in [pushTokens]).
//   v1/inapp/meta           the in-app campaigns' meta: answers [inAppMeta] (keys as InAppMetaResponse reads them);
//   v1/inapp/campaign       a campaign's payload: answers [inAppPayloads] at the body's "campaign_id"
//                           ({"error": ...} when there is none);
//   v1/inapp/test           a test campaign's payload: answers [testInAppPayloads] at the campaign_id of the
//                           body's "identifiers" ({"error": ...} when there is none);
//   v1/inapp/stats          the in-app campaigns' delivery statistics, kept in [inAppStats];
//   v1/inapp/test-events    a test in-app session's events, kept in [testInAppEvents].
//   v1/inapp/user-activity-frequency  the device's in-app frequency counts (kept in [received]).
//   media/NAME              a media file (a video nudge's video) in [media], served as it is.
// A request that carries the SDK's JWT auth token header with a token in [revoked]
// (or one that was never issued) gets 401 with the auth error code header, as an expired token does.
// A request sent with the payload-encryption headers carries {"data": <AES-GCM, Base64>} as its body:
// it is decrypted with [encryptionKey] (the same Base64 key the SDK's config holds) and the answer is
// encrypted the same way; a wrong key gives 400. [refuse] makes a path answer with a status code
// instead. Later parts add their calls through [route].
// Point the SDK at it with System.setProperty(SdkBackend.BASE_URL_PROPERTY, backend.baseUrl).
package sdkbackend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class SdkBackend private constructor(private val server: HttpServer) {

    /** One request as received; [body] is the decrypted JSON body (null when there was none). */
    class Received(
        val method: String,
        val path: String,
        val query: String?,
        val headers: Map<String, String>,
        val body: JsonObject?,
    )

    val received = CopyOnWriteArrayList<Received>()
    val batches = CopyOnWriteArrayList<JsonObject>()
    val deletedUsers = CopyOnWriteArrayList<String>()
    val crashLogs = CopyOnWriteArrayList<JsonObject>()
    val pushTokens = CopyOnWriteArrayList<String>()
    val inAppStats = CopyOnWriteArrayList<JsonObject>()
    val testInAppEvents = CopyOnWriteArrayList<JsonObject>()

    /** The answer of v1/inapp/meta. */
    @Volatile
    var inAppMeta: JsonObject = JsonObject(mapOf("campaigns" to kotlinx.serialization.json.JsonArray(emptyList()), "min_delay_btw_inapps" to JsonPrimitive(0)))

    /** The campaigns' payloads that v1/inapp/campaign answers, by campaign id. */
    val inAppPayloads = ConcurrentHashMap<String, JsonObject>()

    /** The test campaigns' payloads that v1/inapp/test answers, by campaign id. */
    val testInAppPayloads = ConcurrentHashMap<String, JsonObject>()

    /** The media files that media/NAME answers, by NAME. */
    val media = ConcurrentHashMap<String, ByteArray>()

    /** The answer of v1/sdk/config. */
    @Volatile
    var config: JsonObject = JsonObject(emptyMap())

    /** The Base64 AES key of encrypted payloads. */
    @Volatile
    var encryptionKey: String? = null

    /** Paths that answer with the given status code and keep nothing. */
    val refuse = ConcurrentHashMap<String, Int>()

    private val routes = ConcurrentHashMap<String, (Received) -> JsonObject>()

    /** The tokens [route] v1/sdk/token issued, in order, and those that no longer authorise a request. */
    val tokens = CopyOnWriteArrayList<String>()
    val revoked: MutableSet<String> = ConcurrentHashMap.newKeySet()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        route("v1/sdk/report") { batches.add(it.body ?: JsonObject(emptyMap())); ok("success") }
        route("v1/sdk/config") { config }
        route("v1/sdk/crash-log") { crashLogs.add(it.body ?: JsonObject(emptyMap())); ok("success") }
        route("v1/sdk/customer/delete") {
            val user = it.body?.get("identifier")?.jsonPrimitive?.content ?: ""
            deletedUsers.add(user)
            JsonObject(mapOf("message" to JsonPrimitive("user $user deleted")))
        }
        route("v2/event/custom") { ok("success") }
        route("v2/event/standard") { ok("success") }
        route("v1/sdk/token") {
            val token = "jwt-${it.body?.get("user")?.jsonPrimitive?.content}-${tokens.size + 1}"
            tokens.add(token)
            JsonObject(mapOf("token" to JsonPrimitive(token)))
        }
        route("v1/sdk/device") { body -> body.body?.get("push_token")?.let { pushTokens.add(it.jsonPrimitive.content) }; ok("success") }
        route("v1/inapp/meta") { inAppMeta }
        route("v1/inapp/campaign") {
            val id = it.body?.get("campaign_id")?.jsonPrimitive?.content ?: ""
            inAppPayloads[id] ?: JsonObject(mapOf("error" to JsonPrimitive("no payload for campaign $id")))
        }
        route("v1/inapp/test") {
            val id = it.body?.get("identifiers")?.jsonObject?.get("campaign_id")?.jsonPrimitive?.content ?: ""
            testInAppPayloads[id] ?: JsonObject(mapOf("error" to JsonPrimitive("Test campaign $id not found.")))
        }
        route("v1/inapp/stats") { inAppStats.add(it.body ?: JsonObject(emptyMap())); ok("success") }
        route("v1/inapp/test-events") { testInAppEvents.add(it.body ?: JsonObject(emptyMap())); ok("success") }
        route("v1/inapp/user-activity-frequency") { ok("success") }
    }

    /** Answers [path] (without the leading slash) with what [answer] makes of the request. */
    fun route(path: String, answer: (Received) -> JsonObject) {
        routes[path] = answer
    }

    fun received(path: String): List<Received> = received.filter { it.path == path }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        exchange.use {
            val path = exchange.requestURI.path.trimStart('/')
            media[path.removePrefix("media/")]?.takeIf { path.startsWith("media/") }?.let {
                exchange.sendResponseHeaders(200, it.size.toLong())
                return exchange.responseBody.write(it)
            }
            val answer = routes[path] ?: return reply(exchange, 404, "no such call: $path")
            refuse[path]?.let { return reply(exchange, it, """{"error":"refused"}""") }
            exchange.requestHeaders.getFirst(AUTH_TOKEN_HEADER)?.takeIf { it in revoked || it !in tokens }?.let {
                exchange.responseHeaders.add(AUTH_ERROR_HEADER, "401")
                return reply(exchange, 401, """{"error":"token expired"}""")
            }
            val encrypted = exchange.requestHeaders.getFirst(ENCRYPTION_HEADER) != null
            val text = exchange.requestBody.readBytes().decodeToString()
            val body = try {
                text.takeIf { it.isNotBlank() }?.let { Json.parseToJsonElement(it).jsonObject }?.let {
                    if (encrypted) Json.parseToJsonElement(crypt(Cipher.DECRYPT_MODE, it.getValue("data").jsonPrimitive.content)).jsonObject else it
                }
            } catch (e: Exception) {
                return reply(exchange, 400, """{"error":"bad payload: ${e.javaClass.simpleName}"}""")
            }
            val headers = exchange.requestHeaders.mapValues { it.value.joinToString(",") }
            val request = Received(exchange.requestMethod, path, exchange.requestURI.rawQuery, headers, body)
            received.add(request)
            println("sdk backend: ${request.method} $path ${body ?: ""}")
            val out = answer(request).toString()
            reply(exchange, 200, if (encrypted) """{"data":"${crypt(Cipher.ENCRYPT_MODE, out)}"}""" else out)
        }
    }

    /** AES-GCM with a 32-byte IV ahead of the cipher text, all in Base64. */
    private fun crypt(mode: Int, text: String): String {
        val key = SecretKeySpec(Base64.getDecoder().decode(encryptionKey ?: error("no key")), "AES")
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        if (mode == Cipher.DECRYPT_MODE) {
            val bytes = Base64.getMimeDecoder().decode(text)
            cipher.init(mode, key, GCMParameterSpec(128, bytes, 0, IV_SIZE))
            return cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE).decodeToString()
        }
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        cipher.init(mode, key, GCMParameterSpec(128, iv))
        return Base64.getEncoder().encodeToString(iv + cipher.doFinal(text.toByteArray()))
    }

    private fun reply(exchange: HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        /** The system property that holds the SDK's base URL. */
        const val BASE_URL_PROPERTY = "sdk.base_url"
        private const val ENCRYPTION_HEADER = "MOE-PAYLOAD-ENC-ALGO"
        private const val IV_SIZE = 32
        private const val AUTH_TOKEN_HEADER = "MOENGAGE-AUTH-TOKEN"
        private const val AUTH_ERROR_HEADER = "MOENGAGE-AUTH-ERROR-CODE"

        private fun ok(status: String) = JsonObject(mapOf("status" to JsonPrimitive(status)))

        /** Starts a server on 127.0.0.1 at [port] (0 picks a free one). */
        fun start(port: Int = 0): SdkBackend {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val backend = SdkBackend(http)
            http.createContext("/") { backend.handle(it) }
            http.start()
            return backend
        }
    }
}
