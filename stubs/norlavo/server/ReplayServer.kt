// Stand-in for the screen recorder's upload end point (a server that can't be had here). It serves
// POST <base>/record/ on 127.0.0.1: it checks the Basic token, reads the batch that FlushService
// sends ({distinct_id, replay_id, seq, batch_start_time, events}) and keeps it in [batches].
// Point the recorder at it with System.setProperty("norlavo.server_url", server.baseUrl).
package norlavo.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

class ReplayServer private constructor(private val server: HttpServer) {
    /** One upload as received. */
    class Batch(
        val token: String,
        val distinctId: String,
        val replayId: String,
        val seq: Int,
        val events: JsonArray,
    )

    val batches = CopyOnWriteArrayList<Batch>()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        exchange.use {
            if (exchange.requestMethod != "POST") return reply(exchange, 405, "method not allowed")
            val token = token(exchange.requestHeaders.getFirst("Authorization"))
                ?: return reply(exchange, 401, "missing token")
            val batch = try {
                val body = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
                Batch(
                    token = token,
                    distinctId = body.getValue("distinct_id").jsonPrimitive.content,
                    replayId = body.getValue("replay_id").jsonPrimitive.content,
                    seq = body.getValue("seq").jsonPrimitive.int,
                    events = body.getValue("events").jsonArray,
                )
            } catch (e: Exception) {
                return reply(exchange, 400, "bad batch: ${e.message}")
            }
            batches.add(batch)
            println("replay server: ${batch.replayId} seq ${batch.seq}: ${batch.events.size} events")
            reply(exchange, 200, """{"status":"OK","events":${batch.events.size}}""")
        }
    }

    /** The project token of a "Basic base64(token:)" header, or null when there is none. */
    private fun token(header: String?): String? {
        if (header == null || !header.startsWith("Basic ")) return null
        val decoded = try {
            String(Base64.getDecoder().decode(header.removePrefix("Basic ").trim()))
        } catch (e: IllegalArgumentException) {
            return null
        }
        return decoded.substringBefore(':').ifEmpty { null }
    }

    private fun reply(exchange: HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        /** Starts a server on 127.0.0.1 at [port] (0 picks a free one). */
        fun start(port: Int = 0): ReplayServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val server = ReplayServer(http)
            http.createContext("/record/") { server.handle(it) }
            http.start()
            return server
        }
    }
}
