/*
 * Implements ConversationKit over the REST service, the device's storage and a realtime Faye
 * connection. Each call that needs a user runs through authenticated, which wraps
 * AuthenticationErrorHandler and turns exceptions into ConversationKitResult failures. Results are
 * written back to the stored user through updateUser, which serialises changes with mutex. Socket
 * callbacks come back through FayeConnection.Listener and launch their work on an IO scope, and
 * sendLock orders sends against socket messages and conversation reloads. Every change reaches
 * listeners through notify, either directly or through ActionDispatcher in dispatch.
 */
package zendesk.conversationkit.android.internal

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import app.conversation.model.ActivityEvent
import app.conversation.model.Config
import app.conversation.model.Conversation
import app.conversation.model.ConversationsPagination
import app.conversation.model.DownloadFailed
import app.conversation.model.DownloadingStatus
import app.conversation.model.FailedStatus
import app.conversation.model.FormResponse
import app.conversation.model.Message
import app.conversation.model.RestRetryPolicy
import app.conversation.model.TextContent
import app.conversation.model.User
import app.conversation.model.WaitTimeData
import app.events4.ActionDispatcher
import app.factory.ComponentFactory
import app.ui.util.authorizationHeader
import app.inapp.view.DispatchingThunk
import androidx.core.content.ContextCompat
import downloads.DownloadFailedData
import downloads.DownloadSucceededData
import downloads.DownloadedFile
import downloads.Pending
import java.io.File
import json.JsonParser
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rest.model.ActivityDataDto
import rest.model.ActivityDataRequestDto
import rest.model.AppUserResponseDto
import rest.model.AuthorDto
import rest.model.ClientDto
import rest.model.ConversationResponseDto
import rest.model.CreateConversationRequestDto
import rest.model.LoginRequestDto
import rest.model.MessageDto
import rest.model.MetadataDto
import rest.model.PostbackDto
import rest.model.SendMessageAlternate
import rest.model.SendMessageRequestDto
import rest.model.SendPostbackRequestDto
import rest.model.TextMessageDto
import rest.model.Upload
import rest.model.UploadFileDto
import rest.model.UserMergeDataDTO
import rest.model.UserMergeDataDTOSerializer
import zendesk.conversationkit.android.ActivityEventReceived
import zendesk.conversationkit.android.ConnectionStatus
import zendesk.conversationkit.android.ConversationEvent
import zendesk.conversationkit.android.ConversationKit
import zendesk.conversationkit.android.ConversationKitResult
import zendesk.conversationkit.android.ConversationListener
import zendesk.conversationkit.android.MessageReceived
import zendesk.conversationkit.android.MessageUpdated
import zendesk.conversationkit.android.internal.attachments.AttachmentDownloader
import zendesk.conversationkit.android.internal.attachments.AttachmentsDownloadReceiver
import zendesk.conversationkit.android.internal.faye.FayeConnection
import zendesk.conversationkit.android.internal.rest.ConversationKitService
import zendesk.conversationkit.android.internal.rest.ROLE_APP_USER
import zendesk.conversationkit.android.internal.rest.model.Intent
import zendesk.conversationkit.android.internal.rest.toConversation
import zendesk.conversationkit.android.internal.rest.toDto
import zendesk.conversationkit.android.internal.rest.toLocalDateTime
import zendesk.conversationkit.android.internal.rest.toMessage
import zendesk.conversationkit.android.internal.rest.toUser
import zendesk.conversationkit.android.internal.user.AuthenticationErrorHandler
import zendesk.conversationkit.android.internal.user.data.UserRepository
import zendesk.conversationkit.android.model.ActivityData
import zendesk.conversationkit.android.model.AuthorType
import zendesk.conversationkit.android.model.ConversationType
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.faye.internal.FayeSocketManager
import zendesk.messaging.android.internal.conversationscreen.ItemComparator
import app.conversation.model.MessageStatus as ModelMessageStatus

/**
 * The conversation kit: keeps the user of this device and its conversations, calls the messaging
 * backend through [service], receives what the business side sends through the realtime
 * connection, and tells [ConversationListener]s of every change.
 */
internal class DefaultConversationKit(
    private val context: Context,
    override val config: Config,
    private val service: ConversationKitService,
    private val json: Json,
    storages: ComponentFactory,
    socketManager: FayeSocketManager,
) : ConversationKit, UserRepository.Remote, FayeConnection.Listener {

    /**
     * A copy-on-write set, so listeners may be added or removed from any thread while notify
     * iterates, and the same listener is held only once.
     */
    private val listeners = CopyOnWriteArraySet<ConversationListener>()
    /**
     * SupervisorJob keeps one failed launched job, such as the wait-time poll or the download
     * collector, from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Serialises changes to the stored user in createUser and updateUser. It is not reentrant, so
     * code running under it must not call either of them again.
     */
    private val mutex = Mutex()

    /**
     * Held while a message is sent: the socket's copy of a message and a reload of its
     * conversation wait for the send, so that they find the message stored with its local id.
     */
    private val sendLock = Mutex()

    /** The user and its conversations, kept in the app's storage (ComponentFactory.appStorage). */
    val userRepository = UserRepository(storages.appStorage(config.app.id).storage, this)

    /** The kit's own storage, which keeps this install's client id. */
    private val kitStorage = storages.conversationKitStorage().storage
    /**
     * The kit is the connection's listener, so status changes and socket events come back to
     * onStatusChanged, onEvent and onUnauthorized.
     */
    private val fayeConnection = FayeConnection(socketManager, this)
    private val authenticationErrorHandler =
        AuthenticationErrorHandler(userRepository, fayeConnection, config.restRetryPolicy)

    /**
     * Reads a JWT's payload; loginUser and the re-login in login take the user id from it.
     */
    private val jwtParser = JsonParser(3)

    /** Hears the system's download manager finish the attachments that [attachmentDownloader] hands it. */
    private val downloadReceiver = AttachmentsDownloadReceiver(scope)
    /**
     * Downloads it cannot finish at once are handed to the receiver, and their ends come back
     * later through its downloadFlow, which downloadAttachment collects.
     */
    private val attachmentDownloader = AttachmentDownloader(context, scope, downloadReceiver)

    /**
     * Written by setConversationMetadata from any thread and read by createConversationRequest
     * whenever a user or conversation is created; volatile so that the latest value is seen.
     */
    @Volatile
    private var conversationMetadata: Map<String, Any>? = null

    /** The conversation read last (the one on screen): a reconnect reloads it, its wait time is polled. */
    @Volatile
    private var shownConversationId: String? = null

    /**
     * The last status seen, which lets onStatusChanged tell a recovery from RECONNECTING to
     * CONNECTED_REALTIME apart from a first connect.
     */
    @Volatile
    private var lastStatus = ConnectionStatus.DISCONNECTED

    /**
     * Guarded by synchronized(this) in pollWaitTime and never cleared in this class, so at most
     * one poll loop ever starts.
     */
    private var waitTimeJob: kotlinx.coroutines.Job? = null

    /** This install's client id, kept in the kit's storage. */
    private val clientId: String by lazy {
        // The first read creates a random UUID and stores it, so later runs of the app reuse the
        // same id; lazy keeps concurrent first reads to one value.
        kitStorage.get(KEY_CLIENT_ID, String.serializer()) ?: UUID.randomUUID().toString().also {
            kitStorage.set(KEY_CLIENT_ID, it, String.serializer())
        }
    }

    /**
     * Built anew at each use and sent with user creation, conversation creation, login and every
     * author.
     */
    private val client: ClientDto
        get() = ClientDto(id = clientId, status = "active", integrationId = config.integration.id, platform = "android")

    /** The Authorization header for the current user, or null without one. */
    fun authorization(): String? = userRepository.current()?.let(::authorizationHeader)?.takeIf { it.isNotEmpty() }

    override fun addListener(listener: ConversationListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: ConversationListener) {
        listeners.remove(listener)
    }

    /**
     * Runs on the thread that produced the event, which may be an IO thread of scope or the
     * caller's own, so listeners must switch threads themselves.
     */
    private fun notify(event: ConversationEvent) {
        for (listener in listeners) listener.onEvent(event)
    }

    /**
     * Sends the events that ActionDispatcher makes of [result] with the [kind] its type takes (16 a
     * message received, 26 a conversation read, ...), in the order they were collected.
     */
    private fun dispatch(result: Any, kind: Int) {
        // ActionDispatcher adds none, one or several events to events.a. Each is cast to
        // ConversationEvent, so any other value it adds would throw ClassCastException.
        val events = T0_2()
        ActionDispatcher(result, kind).invoke(events)
        for (event in events.a) notify(event as ConversationEvent)
    }

    override suspend fun getCurrentUser(): User? {
        // With no stored user the result is null and nothing is dispatched.
        val user = userRepository.current() ?: return null
        // The user kept on the device, read back: it is told of once.
        if (userRepository.takeRestored()) dispatch(z0_2(user), 25)
        return user
    }

    override suspend fun getConversations(page: Int): ConversationKitResult<ConversationsPagination> {
        // Without credentials there is no user to ask for, so an empty page with hasMore false is
        // returned and no request is made.
        if (userRepository.credentials == null) return ConversationKitResult.Success(ConversationsPagination(emptyList<Conversation>(), false))
        return authenticated {
            val user = userRepository.dataSource.fetchUser()
            // The offset is page times PAGE_SIZE, so page 2 asks for conversations 20 to 29.
            val response = service.getConversations(config.app.id, user.id, page * PAGE_SIZE, PAGE_SIZE)
            val conversations = response.conversations.map { it.toConversation(user.id) }
            updateUser { current ->
                // Known conversations keep their place and the messages already loaded (a page
                // carries only each conversation's last one); new ones go last.
                val merged = current.conversations.map { old ->
                    conversations.firstOrNull { it.id == old.id }?.let { page ->
                        page.copy(messages = (old.messages + page.messages.filter { m -> old.messages.none { it.id == m.id } })
                            .sortedWith(ItemComparator(1)))
                    } ?: old
                } +
                    conversations.filter { new -> current.conversations.none { it.id == new.id } }
                // This page's hasMore replaces the one held on the stored user.
                current.copy(conversations = merged, hasMore = response.conversationsPagination.hasMore)
            }
            // The result holds only this page's conversations as the backend sent them, not the
            // merged list.
            ConversationsPagination(conversations, response.conversationsPagination.hasMore)
        }
    }

    override suspend fun createConversation(): ConversationKitResult<Conversation> {
        if (userRepository.credentials == null) {
            // A new user comes with its first conversation, which createUser tells of.
            return runCatchingResult { createUser().conversations.first() }
                .also { if (it is ConversationKitResult.Failure) dispatch(g0_2(it), 13) }
        }
        // For an existing user, the event built from the result is dispatched below whether the
        // call succeeded or failed.
        val result = authenticated {
            val user = userRepository.dataSource.fetchUser()
            val response = service.createConversation(config.app.id, user.id, createConversationRequest())
            val conversation = response.conversation.toConversation(user.id, response.messages)
            // The new conversation goes first in the stored list, and any copy with the same id is
            // dropped.
            updateUser { it.copy(conversations = listOf(conversation) + it.conversations.filter { c -> c.id != conversation.id }) }
            conversation
        }
        dispatch(g0_2(result), 13)
        return result
    }

    override suspend fun awaitResumeConversationKitConnection() {
        // Without a current user there is nothing to connect, so the call returns at once.
        val user = getCurrentUser() ?: return
        connectRealtime(user)
        // Waits up to 5 seconds, checking every 20 ms while the status stays CONNECTING. A timeout
        // ends the wait quietly, and realtime settings that are off leave the status as it was.
        withTimeoutOrNull(RESUME_TIMEOUT_MILLIS) {
            while (fayeConnection.status == ConnectionStatus.CONNECTING) kotlinx.coroutines.delay(20)
        }
    }

    override suspend fun getConversation(conversationId: String): ConversationKitResult<Conversation> = sendLock.withLock {
        getConversationNow(conversationId)
    }

    private suspend fun getConversationNow(conversationId: String): ConversationKitResult<Conversation> {
        shownConversationId = conversationId
        // Only the first call starts the poll loop; later ones find waitTimeJob set and only
        // change shownConversationId, which the loop reads on each round.
        pollWaitTime()
        // The event is dispatched whether the read succeeded or failed.
        return readConversation(conversationId).also { dispatch(i0_2(it), 26) }
    }

    /** Reads [conversationId] from the backend and stores it. */
    private suspend fun readConversation(conversationId: String): ConversationKitResult<Conversation> = authenticated {
        val user = userRepository.dataSource.fetchUser()
        val response = service.getConversation(config.app.id, conversationId)
        // storeConversation keeps the local ids of messages already held, so a message sent from
        // this device keeps the id it was sent with.
        storeConversation(response.conversation.toConversation(user.id, response.messages))
    }

    override suspend fun sendMessage(message: Message, conversationId: String?): ConversationKitResult<Message> =
        sendLock.withLock { sendMessageNow(message, conversationId) }

    private suspend fun sendMessageNow(message: Message, conversationId: String?): ConversationKitResult<Message> {
        val content = message.content
        // Only text and form responses can be expressed as a send request. Any other content fails
        // at once, with no request and no failure event.
        if (content !is TextContent && content !is FormResponse) {
            return ConversationKitResult.Failure(IllegalArgumentException("Only a text or a form response is sent as a message"))
        }
        // Without credentials the user is created first, together with its first conversation,
        // which the target lookup then finds.
        val created = if (userRepository.credentials == null) runCatchingResult { createUser() } else null
        // A failure to create the user becomes the send's result, and no send is attempted.
        val result = if (created is ConversationKitResult.Failure) created else authenticated {
            val user = userRepository.dataSource.fetchUser()
            // The target is the given id, then the user's first conversation, then a new one. The
            // createConversation call here runs under sendLock, which it does not take itself.
            val targetId = conversationId ?: user.conversations.firstOrNull()?.id
                ?: (createConversation() as? ConversationKitResult.Success)?.value?.id
                ?: throw IllegalStateException("The user has no conversation")
            // The message as its sealed DTO: a text, or a form response with the form's id and its
            // answered fields.
            @Suppress("UNCHECKED_CAST")
            val metadata = message.metadata?.filterValues { it != null } as Map<String, Any>?
            val dto = if (content is FormResponse) {
                SendMessageAlternate(ROLE_APP_USER, metadata, content.quotedMessageId, content.fields.map { it.toDto() })
            } else {
                TextMessageDto(ROLE_APP_USER, metadata, null, (content as TextContent).text)
            }
            val body = SendMessageRequestDto(author(user), dto)
            // The backend answers with a list whose first message is taken as the sent one; it is
            // given the caller's local id.
            val sent = service.sendMessage(config.app.id, targetId, body).messages.first().toMessage(message.localId)
            // Stores the message and reports it through addMessage; a socket copy that arrives
            // later finds it by id and replaces it as an update.
            addMessage(targetId, sent)
            sent
        }
        // On failure an event built by DispatchingThunk is sent. Only when a conversation id was
        // given does the message come back as updated with a failed status, so a send to the
        // default conversation gets no MessageUpdated.
        if (result is ConversationKitResult.Failure) {
            notify(DispatchingThunk(H0(result), 25).invoke() as ConversationEvent)
            val failed = message.copy(status = FailedStatus(MessageStatus.Failure.UNKNOWN))
            conversationId?.let { notify(MessageUpdated(failed, it)) }
        }
        return result
    }

    override suspend fun loadMoreMessages(conversationId: String, beforeTimestamp: Double): ConversationKitResult<Conversation> {
        // Filled inside the lambda so that the dispatched event can carry only the older page and
        // not the whole conversation.
        var older: List<Message> = emptyList()
        val result = authenticated {
            val user = userRepository.dataSource.fetchUser()
            val response = service.getMessages(config.app.id, conversationId, beforeTimestamp)
            // A response without messages counts as an empty page.
            older = response.messages.orEmpty().map { it.toMessage() }
            // When the user does not hold the conversation, the backend's copy with no messages is
            // used instead.
            val current = user.conversations.firstOrNull { it.id == conversationId }
                ?: response.conversation.toConversation(user.id, emptyList())
            // The older messages go in front. A message present in both is kept once, as the
            // fetched copy: with held [m3, m4] and fetched [m1, m3], the result is [m1, m3, m4].
            storeConversation(current.copy(messages = older + current.messages.filter { m -> older.none { it.id == m.id } }))
        }
        // The event's loaded value is the older page on success, or the failure itself.
        val loaded = if (result is ConversationKitResult.Failure) result else ConversationKitResult.Success(older)
        // The conversation is null when the load failed.
        dispatch(s0(conversationId, (result as? ConversationKitResult.Success)?.value, loaded), 5)
        return result
    }

    override suspend fun sendActivityData(activityData: ActivityData, conversationId: String): ConversationKitResult<Unit> =
        authenticated {
            val user = userRepository.dataSource.fetchUser()
            // The activity is sent by its wire name, for example TYPING_START as typing:start.
            service.sendActivityData(config.app.id, conversationId, ActivityDataRequestDto(author(user), ActivityDataDto(activityData.wireName())))
        }

    override suspend fun sendPostback(actionId: String, conversationId: String): ConversationKitResult<Unit> {
        val result = authenticated {
            val user = userRepository.dataSource.fetchUser()
            service.sendPostback(config.app.id, conversationId, SendPostbackRequestDto(author(user), PostbackDto(actionId)))
        }
        // The action id goes with the result, so the event names the button whose postback
        // finished.
        dispatch(h0_2(result, actionId), 22)
        return result
    }

    override suspend fun uploadFile(upload: Upload, conversationId: String): ConversationKitResult<Message> = authenticated {
        val user = userRepository.dataSource.fetchUser()
        val file = UploadFileDto(author(user), MetadataDto(), upload)
        val mediaType = file.upload.mimeType.toMediaTypeOrNull()
        val uri = Uri.parse(file.upload.uri)
        // A uri with no scheme or with the file scheme is read straight from disk; any other
        // scheme, such as content, goes through the content resolver. Either way the whole file is
        // read into memory.
        val bytes = if (uri.scheme == null || uri.scheme == "file") {
            File(uri.path ?: file.upload.uri).readBytes()
        } else {
            // A null stream from the resolver becomes a FileNotFoundException, and so the upload's
            // result is a Failure.
            context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                ?: throw java.io.FileNotFoundException(file.upload.uri)
        }
        val jsonType = "application/json".toMediaTypeOrNull()
        // Sent as multipart: the author and metadata as JSON parts, and the bytes as the source
        // part under the upload's name.
        val response = service.uploadFile(
            config.app.id,
            conversationId,
            json.encodeToString(AuthorDto.serializer(), file.author).toRequestBody(jsonType),
            json.encodeToString(MetadataDto.serializer(), file.metadata).toRequestBody(jsonType),
            MultipartBody.Part.createFormData("source", file.upload.name, bytes.toRequestBody(mediaType))
        )
        // The upload's response gives only a message id, so the whole conversation is read again
        // to find that message.
        val conversation = service.getConversation(config.app.id, conversationId).let {
            it.conversation.toConversation(user.id, it.messages)
        }
        // The conversation is stored first, and the message with the returned id is the result; an
        // id that is not found makes the upload fail.
        storeConversation(conversation).messages.firstOrNull { it.id == response.messageId }
            ?: throw IllegalStateException("The uploaded message ${response.messageId} is not in the conversation")
    }

    override fun downloadAttachment(mediaUrl: String, fileName: String, messageId: String, conversationId: String) {
        // The receiver is registered, and the downloads' ends are heard, from the first download on.
        if (!downloadReceiver.registered) {
            // Set before registering, so a later call does not register a second time; the flag is
            // not reset in this class.
            downloadReceiver.registered = true
            ContextCompat.registerReceiver(
                context, downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED
            )
            // One collector for the kit's lifetime. A success dispatches the file, and a failure
            // marks the message DownloadFailed, a status that storeConversation keeps on later
            // reloads.
            scope.launch {
                attachmentDownloader.downloadFlow.collect { event ->
                    (event.data as? DownloadSucceededData)?.let { dispatch(y0_2(it.file, it.conversationId), 9) }
                    (event.data as? DownloadFailedData)?.let { markStatus(it.conversationId, it.messageId, DownloadFailed()) }
                }
            }
        }
        // The current user's Authorization header goes with the download, or null without a user;
        // any result other than the two below does nothing.
        when (val result = attachmentDownloader.downloadAttachment(mediaUrl, fileName, authorization(), messageId, conversationId)) {
            is DownloadedFile -> dispatch(y0_2(result.file, conversationId), 9)
            // Queued with the download manager: the message reads as downloading until it ends (marked
            // before this returns, so that the end, heard on this thread, comes after).
            is Pending -> runBlocking { markStatus(conversationId, messageId, DownloadingStatus()) }
            else -> Unit
        }
    }

    override suspend fun loginUser(jwt: String): ConversationKitResult<User> = runCatchingResult {
        // The payload's user id is needed for the request, so an unreadable JWT throws and the
        // login ends as a Failure.
        val payload = jwtParser.parse(jwt).getOrThrow()
        // The device's current appUserId and session token go with the request; both are null when
        // there is no user.
        val current = userRepository.credentials
        val response = service.loginUser(
            config.app.id,
            "Bearer $jwt",
            LoginRequestDto(payload.userId, current?.appUserId, current?.sessionToken, client)
        )
        // The old user's socket is closed before the new user is saved, reported and connected.
        fayeConnection.disconnect()
        // The response's session token and the JWT are kept on the user and later build its
        // Authorization header.
        val user = response.toUser(response.sessionToken, jwt)
        userRepository.save(user)
        userChanged(user)
        connectRealtime(user)
        user
    }

    override suspend fun logoutUser(): ConversationKitResult<Unit> {
        // Only a user with a JWT counts as logged in. An anonymous user or no user gives a
        // Failure, and the event is dispatched all the same.
        val result: ConversationKitResult<Unit> = if (userRepository.credentials?.jwt == null) {
            ConversationKitResult.Failure(IllegalStateException("No user is logged in"))
        } else {
            authenticated {
                val user = userRepository.dataSource.fetchUser()
                service.logoutUser(config.app.id, user.id)
                // The disconnect and clear run only after a successful logout call, so a failed
                // call keeps the user.
                fayeConnection.disconnect()
                userRepository.clear()
            }
        }
        dispatch(u0_2(result), 21)
        return result
    }

    override fun setConversationMetadata(metadata: Map<String, Any>?) {
        conversationMetadata = metadata
    }

    // UserRepository.Remote

    /** The user as the backend has it now, read with [credentials]. */
    private suspend fun fetchUser(credentials: UserRepository.Credentials): User =
        service.getUser(config.app.id, credentials.appUserId).toUser(credentials.sessionToken, credentials.jwt)

    /**
     * The re-login that the auth error handler asks for: it reuses the stored JWT and appUserId
     * but sends no session token.
     */
    override suspend fun login(credentials: UserRepository.Credentials): User {
        val jwt = credentials.jwt ?: throw IllegalStateException("No JWT to log in with")
        val payload = jwtParser.parse(jwt).getOrThrow()
        return service.loginUser(config.app.id, "Bearer $jwt", LoginRequestDto(payload.userId, credentials.appUserId, null, client))
            .let { it.toUser(it.sessionToken, jwt) }
    }

    // FayeConnection.Listener

    override fun onStatusChanged(status: ConnectionStatus) {
        // A connection that comes back after it was lost reloads the conversation read last: what
        // the socket carried meanwhile is missing.
        val reconnected = status == ConnectionStatus.CONNECTED_REALTIME && lastStatus == ConnectionStatus.RECONNECTING
        // Updated before any reload is launched, so the next status is compared with this one even
        // while a reload is running.
        lastStatus = status
        // Falls back to the cached user's first conversation when none has been read; with no user
        // there is no reload.
        val conversationId = if (reconnected) shownConversationId ?: userRepository.cache.user?.conversations?.firstOrNull()?.id else null
        if (conversationId == null) {
            // With nothing to reload, the event goes out at once with no conversation.
            dispatch(b0_2(status, null), 15)
            return
        }
        scope.launch {
            // Runs under sendLock so that the reload waits for any send in progress. A failed
            // reload still dispatches the status, with a null conversation.
            val reloaded = sendLock.withLock { readConversation(conversationId) }
            dispatch(b0_2(status, (reloaded as? ConversationKitResult.Success)?.value), 15)
        }
    }

    override fun onEvent(data: JsonObject) {
        // user:merge is handled whatever the payload's conversation field holds.
        if (data["type"]?.jsonPrimitive?.contentOrNull == "user:merge") {
            // A missing or malformed data field drops the event without a report.
            val merge = runCatching { json.decodeFromJsonElement(UserMergeDataDTOSerializer, data["data"]!!) }.getOrNull() ?: return
            scope.launch { mergeUser(merge) }
            return
        }
        // Every other event needs a conversation id at conversation._id, and one without it is
        // ignored; unknown types fall through the when.
        val conversationId = (data["conversation"] as? JsonObject)?.get("_id")?.jsonPrimitive?.contentOrNull ?: return
        when (data["type"]?.jsonPrimitive?.contentOrNull) {
            "message" -> {
                // An undecodable message is dropped. The message waits for sendLock, so an echo of
                // a message still being sent finds it stored.
                val dto = runCatching { json.decodeFromJsonElement(MessageDto.serializer(), data["message"]!!) }.getOrNull() ?: return
                scope.launch { sendLock.withLock { addMessage(conversationId, dto.toMessage()) } }
            }
            "activity" -> {
                val activity = data["activity"]?.jsonObject ?: return
                // A role equal to ROLE_APP_USER means the user, any other value means the
                // business, and no role leaves it null.
                val role = activity["role"]?.jsonPrimitive?.contentOrNull
                // An unknown activity type gives a null activityData instead of dropping the
                // event.
                val event = ActivityEvent(
                    conversationId = conversationId,
                    activityData = activityDataOf(activity["type"]?.jsonPrimitive?.contentOrNull),
                    userId = activity["appUserId"]?.jsonPrimitive?.contentOrNull,
                    userName = activity["name"]?.jsonPrimitive?.contentOrNull,
                    userAvatarUrl = activity["avatarUrl"]?.jsonPrimitive?.contentOrNull,
                    role = if (role == ROLE_APP_USER) AuthorType.USER else if (role != null) AuthorType.BUSINESS else null,
                    lastRead = activity["lastRead"]?.jsonPrimitive?.contentOrNull?.toDoubleOrNull()?.toLocalDateTime(),
                    responseTime = null,
                    queuePosition = null,
                    lowestQueuePosition = null
                )
                // Activity is not stored; it only goes to listeners.
                notify(ActivityEventReceived(event))
            }
        }
    }

    override fun onUnauthorized(error: String) {
        // A refused realtime connection forgets the user, just as a revoked REST call does.
        scope.launch { revoke(IllegalStateException("The realtime connection was refused: $error")) }
    }

    // Internals

    /**
     * Runs [call] for the current user under AuthenticationErrorHandler: a 401 revokes the
     * user's access, a 403 logs a JWT user in again and runs [call] once more.
     */
    private suspend fun <T> authenticated(call: suspend () -> T): ConversationKitResult<T> {
        // Carries call's value out of the handler's lambda, which has to return an AuthResult.
        var value: Result<T>? = null
        val outcome = try {
            authenticationErrorHandler.executeWithAuthErrorHandling {
                value = Result.success(call())
                AuthSuccess
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any exception that reaches this point becomes a Failure, and the user is not
            // revoked.
            return ConversationKitResult.Failure(e)
        }
        // AuthSuccess is returned only after call has completed, so value is set on that branch.
        return when (outcome) {
            is AuthSuccess -> ConversationKitResult.Success(value!!.getOrThrow())
            is AuthToken -> {
                // With a new token, the realtime connection is started again for the cached user.
                // Then call runs once more with no auth handling, and any exception it throws
                // becomes a Failure.
                userRepository.cache.user?.let(::connectRealtime)
                runCatchingResult { call() }
            }
            is AuthFailure -> {
                // When the outcome holds no Failure, a generic cause is used.
                val cause = (outcome.result as? ConversationKitResult.Failure)?.cause
                    ?: IllegalStateException("The user's access was revoked")
                revoke(cause)
                ConversationKitResult.Failure(cause)
            }
        }
    }

    /**
     * Like authenticated but with no auth handling; cancellation is rethrown so that coroutine
     * cancellation still works.
     */
    private suspend fun <T> runCatchingResult(call: suspend () -> T): ConversationKitResult<T> = try {
        ConversationKitResult.Success(call())
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        ConversationKitResult.Failure(e)
    }

    /** The user lost its access: it is forgotten on this device. */
    private fun revoke(cause: Throwable) {
        // Disconnects, clears the stored user and then dispatches the failure, in that order.
        fayeConnection.disconnect()
        userRepository.clear()
        dispatch(J0(ConversationKitResult.Failure(cause)), 23)
    }

    /** Creates the user of this device with its first conversation. */
    private suspend fun createUser(): User = mutex.withLock {
        // Under mutex, a user created meanwhile by a concurrent call is returned, so a second user
        // is not created.
        userRepository.current()?.let { return it }
        val response = service.createUser(config.app.id, createConversationRequest())
        // An anonymous user: it has no JWT, only the session token from the response.
        val user = response.toUser(response.sessionToken, null)
        userRepository.save(user)
        userChanged(user)
        connectRealtime(user)
        user
    }

    /** Tells of the user as it now stands, and of its conversation when it has only one (a new user's). */
    private fun userChanged(user: User) {
        dispatch(G0_2(ConversationKitResult.Success(user)), 24)
        dispatch(k0_2(ConversationKitResult.Success(user)), 17)
    }

    /**
     * The backend merged this device's user into another ([merge]'s surviving user, with its
     * external id): the kit goes on as that user, with its conversations, and tells of it.
     */
    private suspend fun mergeUser(merge: UserMergeDataDTO) {
        // The user as it stands before the merge.
        val current = userRepository.dataSource.fetchUser()
        val survivor = merge.survivingAppUser
        // When this device's user already is the survivor, nothing changes.
        if (survivor.id == current.id) return
        fayeConnection.disconnect()
        // The session goes on under the survivor's id, which then reads the survivor as the backend has it.
        userRepository.save(current.copy(id = survivor.id, externalId = survivor.userId ?: current.externalId))
        // If the read fails, the saved copy under the survivor's id is kept.
        val user = runCatching { fetchUser(userRepository.credentials!!) }.getOrNull()
        user?.let(userRepository::save)
        // With no cached user left, there is nothing to report or connect.
        val merged = userRepository.cache.user ?: return
        dispatch(G0_2(ConversationKitResult.Success(merged)), 24)
        connectRealtime(merged)
    }

    /**
     * Every new conversation is personal and carries the conversationMetadata held at that moment,
     * which may be null.
     */
    private fun createConversationRequest() = CreateConversationRequestDto(
        type = ConversationType.PERSONAL,
        intent = Intent.CONVERSATION_START,
        client = client,
        metadata = conversationMetadata
    )

    /**
     * Each conversation is mapped with the app user's id. The caller supplies the session token
     * and JWT: creation and login pass the response's token, and fetchUser passes the stored
     * credentials.
     */
    private fun AppUserResponseDto.toUser(sessionToken: String?, jwt: String?): User = appUser.toUser(
        conversations = conversations.map { it.toConversation(appUser.id) },
        settings = settings,
        sessionToken = sessionToken,
        jwt = jwt,
        hasMore = conversationsPagination.hasMore
    )

    /**
     * Every request's author is the user in the app-user role on this client.
     */
    private fun author(user: User) = AuthorDto(role = ROLE_APP_USER, appUserId = user.id, client = client)

    private fun connectRealtime(user: User) {
        val settings = user.realtimeSettings
        // Realtime settings that are off leave the kit on REST alone, and no connection is made.
        if (!settings.enabled) return
        // The session carries the JWT as well as the session token, with the user's retry interval
        // and connection attempt limit.
        fayeConnection.connect(
            FayeConnection.Session(
                settings.baseUrl, config.app.id, user.id, user.sessionToken, user.jwt,
                settings.retryInterval, settings.maxConnectionAttempts
            )
        )
    }

    /** Changes the user with [update] and keeps it, in memory and on the device. */
    private suspend fun updateUser(update: (User) -> User): User? = mutex.withLock {
        // Without a current user nothing changes and null is returned.
        val user = userRepository.current() ?: return null
        // Saved while the lock is held, so the next update starts from this one.
        update(user).also { userRepository.save(it) }
    }

    /**
     * Stores [conversation] as loaded; its messages already known keep their local ids. Returns it
     * as stored.
     */
    private suspend fun storeConversation(conversation: Conversation): Conversation {
        // Set inside the update; it stays the unmerged conversation when there is no user.
        var stored = conversation
        updateUser { user ->
            val index = user.conversations.indexOfFirst { it.id == conversation.id }
            // The held messages by id, or none for a conversation not yet held. For example, a
            // fetched m1 whose held copy has local id L1 is stored with L1.
            val known = if (index < 0) emptyMap() else user.conversations[index].messages.associateBy { it.id }
            // A failed download is the device's own status, which the backend's copy doesn't carry.
            stored = conversation.copy(messages = conversation.messages.map { m ->
                known[m.id]?.let { m.copy(localId = it.localId, status = if (it.status is DownloadFailed) it.status else m.status) } ?: m
            })
            // A new conversation goes first, and a known one keeps its place.
            val conversations = if (index < 0) listOf(stored) + user.conversations
            else user.conversations.toMutableList().also { it[index] = stored }
            user.copy(conversations = conversations)
        }
        return stored
    }

    /**
     * Adds [message] to its conversation; one already there (sent from this device, or received
     * twice) is replaced and reported as updated, a new one as received.
     */
    private suspend fun addMessage(conversationId: String, message: Message) {
        var known = false
        var stored = message
        val user = updateUser { user ->
            val index = user.conversations.indexOfFirst { it.id == conversationId }
            // An unknown conversation leaves the user unchanged, and known stays false.
            if (index < 0) return@updateUser user
            val conversation = user.conversations[index]
            val existing = conversation.messages.indexOfFirst { it.id == message.id }
            val messages = conversation.messages.toMutableList()
            if (existing >= 0) {
                known = true
                // The user's own message keeps the local id it was sent with, while a business
                // message takes the incoming one.
                stored = message.copy(localId = if (message.author.type == AuthorType.USER) messages[existing].localId else message.localId)
                messages[existing] = stored
            } else {
                messages.add(message)
            }
            user.copy(conversations = user.conversations.toMutableList().also {
                // The conversation's lastUpdated becomes the message's received time.
                it[index] = conversation.copy(lastUpdated = message.received, messages = messages)
            })
        }
        val conversation = user?.conversations?.firstOrNull { it.id == conversationId }
        // A new message in a held conversation goes to ActionDispatcher with that conversation.
        // Otherwise it is notified directly, as updated when known or as received, which also
        // covers an unknown conversation, and kind 10 is dispatched with the conversation, which
        // may be null.
        if (!known && conversation != null) {
            dispatch(w0_2(stored, conversationId, conversation), 16)
        } else {
            notify(if (known) MessageUpdated(stored, conversationId) else MessageReceived(stored, conversationId))
            dispatch(v0(conversation), 10)
        }
    }

    /**
     * Gives the message [messageId] the [status] of its attachment's download (DownloadingStatus while
     * the download manager has it, DownloadFailed after), which its receipt reads, and tells of the change.
     */
    private suspend fun markStatus(conversationId: String, messageId: String, status: ModelMessageStatus) {
        // Each message with that id in that conversation takes the status.
        val user = updateUser { user ->
            user.copy(conversations = user.conversations.map { conversation ->
                if (conversation.id != conversationId) conversation
                else conversation.copy(messages = conversation.messages.map { if (it.id == messageId) it.copy(status = status) else it })
            })
        }
        // No user or no such conversation means no event.
        val conversation = user?.conversations?.firstOrNull { it.id == conversationId } ?: return
        conversation.messages.firstOrNull { it.id == messageId }?.let { notify(MessageUpdated(it, conversation.id)) }
        dispatch(v0(conversation), 10)
    }

    /**
     * Polls the wait time (the queue position) of the conversation read last, at the integration's
     * queuePollingInterval (seconds), while its wait-time config asks for it; a changed answer comes
     * to the listeners as that conversation's activity, with its queue positions.
     */
    private fun pollWaitTime() {
        val waitTime = config.integration.waitTimeConfig
        // There is no polling unless wait time or queue position is enabled and the interval is
        // positive; the factory's defaults of false, false and 0 keep it off.
        if (!(waitTime.waitTimeEnabled || waitTime.queuePositionEnabled) || waitTime.queuePollingInterval <= 0) return
        synchronized(this) {
            // A loop that is already running stays, and a second one is never started.
            if (waitTimeJob != null) return
            waitTimeJob = scope.launch {
                var last: WaitTimeData? = null
                while (true) {
                    // The interval is in seconds: an interval of 15 waits 15000 ms between polls.
                    kotlinx.coroutines.delay(waitTime.queuePollingInterval * 1000L)
                    // With no shown conversation or no user yet, the round is skipped and the loop
                    // waits again.
                    val conversationId = shownConversationId ?: continue
                    if (userRepository.credentials == null) continue
                    // A failed request counts as no answer.
                    val data = runCatching { service.getWaitTime(config.app.id, conversationId).waitTimeData }.getOrNull()
                    // An answer equal to the last one is not sent again, while the first answer
                    // always goes out.
                    if (data == null || data == last) continue
                    last = data
                    // Only the conversation id, the business role and the two queue positions, as
                    // longs, are set.
                    notify(ActivityEventReceived(ActivityEvent(
                        conversationId, null, null, null, null, AuthorType.BUSINESS, null, null,
                        data.queuePosition.toLong(), data.lowestQueuePosition.toLong()
                    )))
                }
            }
        }
    }

    /**
     * The activity names used on the wire, both for sending and for reading socket activity.
     */
    private fun ActivityData.wireName() = when (this) {
        ActivityData.TYPING_START -> "typing:start"
        ActivityData.TYPING_STOP -> "typing:stop"
        ActivityData.CONVERSATION_READ -> "conversation:read"
    }

    /**
     * The reverse of wireName; a null or unknown type gives null.
     */
    private fun activityDataOf(type: String?) = ActivityData.values().firstOrNull { it.wireName() == type }

    private companion object {
        /**
         * Conversations per page, so page n starts at offset n times 10.
         */
        const val PAGE_SIZE = 10
        /**
         * How long awaitResumeConversationKitConnection waits for the status to leave CONNECTING.
         */
        const val RESUME_TIMEOUT_MILLIS = 5_000L
        /**
         * The storage key of this install's client id.
         */
        const val KEY_CLIENT_ID = "clientId"
    }
}
