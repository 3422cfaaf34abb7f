/*
 * Builds a ConversationKit in two network steps. A plain OkHttp client fetches the channel's
 * settings from the base URL in the channel info, and those settings become a Config. A second
 * client, derived from the first, then talks to the API base URL that the settings name. Its
 * interceptor asks the finished kit for the user's Authorization header, so the kit is assigned
 * after the client through a lateinit reference. Any exception other than cancellation becomes a
 * Failure result and is not thrown.
 */
package zendesk.conversationkit.android

import android.content.Context
import app.conversation.model.App
import app.conversation.model.Config
import app.conversation.model.Integration
import app.conversation.model.RestRetryPolicy
import app.conversation.model.WaitTimeConfig
import app.factory.ComponentFactory
import channel.ChannelInfo
import factories.IndexedFactory
import inject.InstanceFactory
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import zendesk.conversationkit.android.internal.DefaultConversationKit
import zendesk.conversationkit.android.internal.rest.ConversationKitService
import zendesk.conversationkit.android.internal.rest.JsonValueSerializer
import zendesk.faye.internal.FayeSocketManager

/**
 * Creates the conversation kit of a channel: reads the channel's settings from the backend that
 * the channel key names, then builds the kit that talks to the backend's API.
 */
object ConversationKitFactory {

    /**
     * One Json instance serves the settings call, the kit's API and its storages: unknown keys in
     * responses are skipped, and values typed Any go through JsonValueSerializer.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        serializersModule = SerializersModule { contextual(Any::class, JsonValueSerializer) }
    }

    /** The REST retry policy: 5 s between tries (1 s when in a hurry), doubling, 3 tries at most. */
    private val restRetryPolicy = RestRetryPolicy(5, 1, 2, 3)

    /**
     * Both the settings request and the kit's construction sit inside the try, so a network or
     * parsing error at either step ends as a Failure.
     */
    suspend fun create(context: Context, channelInfo: ChannelInfo): ConversationKitResult<ConversationKit> = try {
        val settingsClient = OkHttpClient.Builder().build()
        val settings = retrofit(channelInfo.baseUrl, settingsClient).create(ConversationKitService::class.java)
            .getSettings(channelInfo.channelKey.key)
        val integration = settings.integration
        val config = Config(
            App(settings.app.id, settings.app.status, settings.app.name, settings.app.settings.multiConvoEnabled),
            settings.baseUrl.android,
            channelInfo.baseUrl,
            Integration(
                integration.id,
                integration.canUserCreateMoreConversations,
                integration.canUserSeeConversationList,
                integration.waitConfig.let {
                    // A missing wait config turns every flag off and sets the polling interval to
                    // 0, which keeps wait-time polling off in DefaultConversationKit; missing
                    // attachment settings allow multiple attachments.
                    WaitTimeConfig(
                        it?.waitTimeEnabled ?: false,
                        it?.queuePositionEnabled ?: false,
                        it?.onlyDecreasingQueue ?: false,
                        it?.waitTimeOverride,
                        it?.queuePollingInterval ?: 0
                    )
                },
                integration.attachments?.multiAttachments ?: true
            ),
            restRetryPolicy
        )
        // The kit's storages (its own and the app's, where it keeps the user and its conversations),
        // written in the kit's JSON format.
        val storages = ComponentFactory(context, IndexedFactory(InstanceFactory.of(json), 0), config.integration.id, json)
        // The interceptor below closes over kit before it exists, so kit must be assigned before
        // any request through that client runs.
        lateinit var kit: DefaultConversationKit
        // Built with newBuilder, so it shares the settings client's connection pool; reads may
        // take up to 30 seconds.
        val client = settingsClient.newBuilder()
            .addInterceptor { chain ->
                val request = chain.request()
                // A request that already carries an Authorization header keeps it. Otherwise the
                // current user's header is added, and nothing is added when there is no user.
                val authorization = if (request.header("Authorization") == null) kit.authorization() else null
                chain.proceed(
                    if (authorization == null) request
                    else request.newBuilder().header("Authorization", authorization).build()
                )
            }
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        // The application context is kept when there is one, and the realtime socket manager uses
        // the same authorizing client.
        kit = DefaultConversationKit(
            context.applicationContext ?: context,
            config,
            retrofit(config.baseUrl, client).create(ConversationKitService::class.java),
            json,
            storages,
            FayeSocketManager(client)
        )
        ConversationKitResult.Success(kit)
    } catch (e: kotlinx.coroutines.CancellationException) {
        // Cancellation is rethrown so that the calling coroutine still stops.
        throw e
    } catch (e: Exception) {
        ConversationKitResult.Failure(e)
    }

    /**
     * Retrofit needs a base URL that ends in a slash, so a base URL ending in /v2 becomes /v2/ and
     * one already ending in a slash is left as is.
     */
    private fun retrofit(baseUrl: String, client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        .client(client)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
}
