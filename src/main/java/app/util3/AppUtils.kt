package app.util3

import account.AccountListenerNotifier
import account.AccountRegistry
import android.app.AppOpsManager
import android.content.Context
import android.content.res.TypedArray
import android.database.SQLException
import android.os.Binder
import android.os.Process
import android.util.TypedValue
import androidx.media3.common.ParserException
import com.moengage.core.internal.notifier.userstate.UserState
import config.ConfigMap
import converter.ConverterFactory
import extractor.MediaInput
import identity.UserIdentifiers
import java.lang.reflect.Method
import json.Json
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import listener.AccountListener
import mediautil.ByteReader
import mediautil.MediaLog
import moe.welrolor.AccountMeta
import okhttp3.MediaType
import app.sdk.SdkComponents as SdkInstance
import serializer.StringFormatSerializer
import service.SdkService
import sqlite.DatabaseConnection
import app.userstate.SessionEvent
import wav.ChunkHeader
import zendesk.conversationkit.android.C_2
import zendesk.conversationkit.android.D_2
import zendesk.conversationkit.android.E_2

/**
 * Collection of static helper functions.
 */
object AppUtils {
    @JvmField
    var cachedClass: Class<*>? = null

    @JvmField
    var cachedMethod: Method? = null

    @JvmField
    var cachedApiLevel = 0

    /**
     * Checks whether [input] starts with a RIFF or RF64 header of form type WAVE.
     */
    @JvmStatic
    fun isWavFile(input: MediaInput): Boolean {
        val scratch = ByteReader(8)
        val chunkHeader = ChunkHeader.peek(input, scratch)
        // "RIFF" and "RF64"
        if (chunkHeader.id != 1380533830 && chunkHeader.id != 1380333108) {
            return false
        }
        input.peekFully(0, 4, scratch.data)
        scratch.setPosition(0)
        val riffFormType = scratch.readInt()
        // "WAVE"
        if (riffFormType != 1463899717) {
            MediaLog.warn("WavHeaderReader", "Unsupported form type: $riffFormType")
            return false
        }
        return true
    }

    /**
     * Skips chunks until one with the id [chunkType] is found and returns its header.
     */
    @JvmStatic
    @Throws(ParserException::class)
    fun findWavChunk(chunkType: Int, input: MediaInput, scratch: ByteReader): ChunkHeader {
        // The same scratch buffer is reused for every header, so each peek overwrites the previous
        // header bytes.
        var chunkHeader = ChunkHeader.peek(input, scratch)
        while (chunkHeader.id != chunkType) {
            com.google.android.gms.internal.firebase_auth_api.a_2.p(
                chunkHeader.id, "Ignoring unknown WAV chunk: ", "WavHeaderReader"
            )
            // Each chunk is an 8-byte header (id and size) followed by its body, so skipping an
            // unwanted chunk takes 8 plus its size. For example, a 10-byte body means skipping 18
            // bytes.
            var bytesToSkip: Long = 8L + chunkHeader.size
            // A body of odd size is followed by one pad byte, so the next header starts at an even
            // offset. For example, a 9-byte body means skipping 8 + 9 + 1 = 18 bytes.
            if (chunkHeader.size % 2L != 0L) {
                bytesToSkip++
            }
            // skipFully takes an Int, and a larger Long cannot be narrowed without overflow.
            // Failing here keeps the reader from jumping to a wrong offset.
            if (bytesToSkip > Integer.MAX_VALUE) {
                throw ParserException.createForMalformedContainer("Chunk is too large (~2GB+) to skip; id: ${chunkHeader.id}", null)
            }
            input.skipFully(bytesToSkip.toInt())
            chunkHeader = ChunkHeader.peek(input, scratch)
        }
        return chunkHeader
    }

    /**
     * Checks [permission] for this process, including its app op.
     *
     * @param[context] An instance of the [Context]
     * @return 0 if granted, -1 if the permission is denied, -2 if the app op is denied
     */
    @JvmStatic
    fun checkAppOpPermission(context: Context, permission: String): Int {
        val myPid = Process.myPid()
        val myUid = Process.myUid()
        val packageName: String? = context.packageName
        // A denied permission returns before any app op is looked up, so -1 always refers to the
        // permission itself.
        if (context.checkPermission(permission, myPid, myUid) == -1) {
            return -1
        }
        // A permission that has no app op counts as granted once the permission check passes.
        val op = AppOpsManager.permissionToOp(permission) ?: return 0
        // Without a package name from the context, the first package sharing this UID is used. A
        // UID with no packages counts as a denied permission.
        val resolvedPackageName: String = packageName ?: run {
            val packageNames = context.packageManager.getPackagesForUid(myUid)
            if (packageNames == null || packageNames.size <= 0) {
                return -1
            }
            packageNames[0]
        }
        val mode: Int
        if (Process.myUid() == myUid && context.packageName == resolvedPackageName) {
            val appOps: AppOpsManager? = context.getSystemService(AppOpsManager::class.java)
            val callingUid = Binder.getCallingUid()
            // Without an AppOpsManager the mode becomes 1, which is not MODE_ALLOWED, so the
            // result is -2.
            var checkedMode = appOps?.checkOpNoThrow(op, callingUid, resolvedPackageName) ?: 1
            // The op must be allowed for the calling UID and also for this process's own op
            // package. The second check runs only if the first one passed.
            if (checkedMode == AppOpsManager.MODE_ALLOWED) {
                val opPackageName = context.opPackageName
                checkedMode = appOps?.checkOpNoThrow(op, myUid, opPackageName) ?: 1
            }
            mode = checkedMode
        } else {
            mode = context.getSystemService(AppOpsManager::class.java)
                .noteProxyOpNoThrow(op, resolvedPackageName)
        }
        // Every mode other than MODE_ALLOWED is reported as -2.
        return if (mode != AppOpsManager.MODE_ALLOWED) -2 else 0
    }

    /**
     * Creates a [ConverterFactory] for [contentType] that serializes with [awsRequest].
     *
     * @param [awsRequest] instance of [Json]
     * @param [contentType] of [MediaType]
     * @return the created [ConverterFactory]
     */
    @JvmStatic
    fun wrapRequestBody(awsRequest: Json, contentType: MediaType): ConverterFactory {
        return ConverterFactory(contentType, StringFormatSerializer(awsRequest))
    }

    /**
     * Notifies [listener] right away if the account is initialized, else queues it.
     */
    @JvmStatic
    fun registerAccountListener(accountMeta: AccountMeta, listener: AccountListener) {
        val accountRepository = AccountRegistry.getState(accountMeta.appId)
        // Until the account is initialized, listeners are kept in pendingListeners instead of
        // being notified now.
        if (!accountRepository.isInitialized) {
            accountRepository.pendingListeners.add(listener)
        } else {
            AccountListenerNotifier.notify(listener)
        }
    }

    /** Sends [event] to the Dart side through the account's event emitter, when the plugin has set one. */
    @JvmStatic
    fun emitEvent(accountMeta: AccountMeta, event: Any) {
        AccountRegistry.getState(accountMeta.appId).eventEmitter?.invoke(event)
    }

    /**
     * Executes a SQL statement on the given [DatabaseConnection] and closes the statement.
     *
     * @param connection The [DatabaseConnection] to use for the statement.
     * @param sql The SQL statement to execute.
     */
    @JvmStatic
    fun executeSql(connection: DatabaseConnection, sql: String) {
        // Only one step is taken, so no result rows are read.
        val statement = connection.prepare(sql)
        // use closes the statement even when step throws.
        statement.use {
            it.step()
        }
    }

    /**
     * Null unless the key matches this single element.
     */
    @JvmStatic
    fun getElementByKey(
        element: CoroutineContext.Element,
        key: CoroutineContext.Key<*>
    ): CoroutineContext.Element? =
        if (element.key == key) element else null

    /**
     * One SdkService exists per instance id. A later call with the same id returns the cached
     * service and does not build one from the given sdkInstance.
     */
    @JvmStatic
    fun getInstanceForSdk(sdkInstance: SdkInstance): SdkService =
        SdkService.instances.getOrCreate(sdkInstance.instanceMeta.instanceId) {
            SdkService(sdkInstance)
        } as SdkService

    /**
     * Unwraps an [E_2] response.
     *
     * @receiver The [E_2] response to unwrap.
     * @return The response value if it is a [D_2].
     * @throws Throwable The contained exception if the response is a [C_2].
     */
    @JvmStatic
    fun <Response : Any> E_2<Response>.unwrapResult(): Response = when (this) {
        is D_2 -> a
        is C_2 -> throw a
    }

    /**
     * Maps a [SessionEvent] to a [UserIdentifiers].
     *
     * @param event The [SessionEvent] to map.
     * @return The mapped [UserIdentifiers].
     * @throws IllegalStateException If the user state of the event is not supported.
     */
    @JvmStatic
    fun mapUserIdentifiers(event: SessionEvent): UserIdentifiers {
        val data: ConfigMap = event.data
        return when (event.userState) {
            UserState.USER_IDENTITY_SET,
            UserState.USER_IDENTITY_UPDATED,
            UserState.USER_UNIQUE_ID_SET ->
                UserIdentifiers(
                    data.getString("uid"),
                    data.getObject("identities"),
                    data.getObject("previousIdentities")
                )

            else -> throw IllegalStateException("Cannot map data with ${event.userState} to UserIdentifiers")
        }
    }

    /**
     * Removing the element's own key leaves an empty context. Any other key leaves the element
     * unchanged.
     */
    @JvmStatic
    fun withoutElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext =
        if (element.key == key) EmptyCoroutineContext else element

    /**
     * Returns a context containing [element] and the elements of [context].
     */
    @JvmStatic
    fun plus(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext =
        when {
            // Folding starts from element and adds each item of context on the right. When a key
            // appears in both, the item from context replaces element.
            context === EmptyCoroutineContext -> element
            else -> context.fold(element as CoroutineContext) { acc, item -> acc + item }
        }

    /**
     * Retrieves the size of a theme dimension in pixels.
     *
     * @param context The context to use for retrieving the theme dimension.
     * @param attrId The attribute IDs of the theme dimension.
     * @return The size of the theme dimension in pixels, or 0 if not found.
     */
    @JvmStatic
    fun getThemeDimensionPixelSize(context: Context, attrId: IntArray): Int {
        val attr = TypedValue().data
        val size: TypedArray = context.obtainStyledAttributes(attr, attrId)
        // Index 0 is the first attribute in attrId. An unresolved attribute yields the default of
        // 0.
        val pixelSize: Int = size.getDimensionPixelSize(0, 0)
        // Recycling hands the TypedArray back, so it must not be read after this line.
        size.recycle()
        return pixelSize
    }

    /**
     * Resolves the styles named by [tags] from [styles] and merges them into this style.
     *
     * @param tags The names of the styles to merge.
     * @return The merged style, or null if there is no style and [tags] is null.
     */
    @JvmStatic
    fun TextStyle?.mergeTags(
        tags: Array<String>?, styles: Map<String, TextStyle>
    ): TextStyle? {
        when {
            // With no receiver, a single tag returns the entry from styles as it is. Several tags
            // are merged into a new TextStyle, so the entries in styles are not changed.
            this == null -> {
                if (tags == null) return null
                when {
                    // An empty tags array matches neither branch and falls through to return null.
                    tags.size == 1 ->
                        return styles[tags[0]]

                    tags.size > 1 -> {
                        val queryBrileBexClickMeta = TextStyle()
                        for (tag in tags)
                            queryBrileBexClickMeta.merge(styles[tag])
                        return queryBrileBexClickMeta
                    }
                }
            }

            else -> {
                if (tags != null && tags.size == 1)
                    // With a receiver, the named styles are merged into it in place, in array
                    // order, and the same instance is returned.
                    this.merge(styles[tags[0]])
                else if (tags != null && tags.size > 1) {
                    for (tag in tags)
                        this.merge(styles[tag])
                }
            }
        }
        return this
    }

    /**
     * Throws a SQLException with the provided SQL error code and message.
     *
     * @param code The SQL error code.
     * @param message The error message to include in the exception.
     */
    @JvmStatic
    fun throwSqlError(code: Int, message: String?) {
        // For example, code 5 with message "busy" gives "Error code: 5, message: busy". A null
        // message gives only "Error code: 5".
        val errorMessage = buildString {
            append("Error code: $code")
            message?.let { append(", message: ".plus(it)) }
        }
        // This method never returns normally.
        throw SQLException(errorMessage)
    }
}
