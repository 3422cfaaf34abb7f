package com.mixpanel.android.norlavo.services

import android.util.Base64
import com.mixpanel.android.sessionreplay.logging.LogLevel
import com.mixpanel.android.sessionreplay.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import norlavo.models.SessionEvent
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Queues the recorder's events and uploads them in batches to `<serverUrl>/record/`, one POST a
 * batch, with the project token as the Basic user name. A batch that fails stays queued for the
 * next flush.
 */
internal class FlushService(
    private val serverUrl: String,
    private val token: String,
    private val distinctId: String,
    private val replayId: String,
    /** Milliseconds between timer flushes. */
    val flushInterval: Long,
    private val canUpload: () -> Boolean = { true },
) {
    /** Set when queued events must go out even while recording is paused. */
    class FlushState {
        @Volatile var shouldFlush = false
    }

    val flushMutex = Mutex()
    val flushState = FlushState()

    /** True while recording is stopped: the timer then flushes only when [FlushState.shouldFlush] is set. */
    @Volatile var isPaused = true

    private val queue = ArrayList<SessionEvent>()
    private var seq = 0
    private var loop: Job? = null
    private val client = OkHttpClient()

    fun start(scope: CoroutineScope) {
        if (loop?.isActive == true) return
        loop = scope.launch(Dispatchers.IO) { runFlushLoop(this) }
    }

    fun enqueue(event: SessionEvent) {
        synchronized(queue) { queue.add(event) }
    }

    fun queuedCount(): Int = synchronized(queue) { queue.size }

    /**
     * Uploads one batch of at most [BATCH_SIZE] events, or every queued event batch by batch when
     * [forAll] is set. Stops at the first failed upload.
     */
    suspend fun flushBatch(forAll: Boolean) {
        do {
            if (!canUpload()) return
            val batch = synchronized(queue) { queue.take(BATCH_SIZE) }
            if (batch.isEmpty()) {
                flushState.shouldFlush = false
                return
            }
            if (!upload(batch)) return
            synchronized(queue) { repeat(batch.size) { queue.removeAt(0) } }
        } while (forAll)
    }

    @OptIn(ExperimentalSerializationApi::class)
    private fun upload(batch: List<SessionEvent>): Boolean {
        val body = buildJsonObject {
            put("distinct_id", distinctId)
            put("replay_id", replayId)
            put("seq", seq)
            put("batch_start_time", batch.first().timestamp)
            put("events", json.encodeToJsonElement(ListSerializer(SessionEvent.serializer()), batch) as JsonArray)
        }.toString()
        val auth = Base64.encodeToString("$token:".toByteArray(), Base64.NO_WRAP)
        val request = Request.Builder()
            .url(serverUrl.trimEnd('/') + "/record/")
            .header("Authorization", "Basic $auth")
            .post(body.toRequestBody("application/json".toMediaType()))
            .build()
        return try {
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    Logger.log(LogLevel.DEBUG, "Uploaded ${batch.size} events (seq $seq)")
                    seq++
                    true
                } else {
                    Logger.warn("Upload failed with HTTP ${response.code}")
                    false
                }
            }
        } catch (e: Exception) {
            Logger.warn("Upload failed: ${e.message}")
            false
        }
    }

    companion object {
        private const val BATCH_SIZE = 50

        @OptIn(ExperimentalSerializationApi::class)
        private val json = Json { classDiscriminatorMode = ClassDiscriminatorMode.NONE }
    }
}
