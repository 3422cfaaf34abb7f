/*
 * Declares the messaging backend's REST endpoints for Retrofit, which builds the implementation.
 * Each path is relative to the client's base URL, {placeholders} are filled from the @Path
 * arguments, and each suspend call returns the parsed response body. A non-2xx response surfaces
 * as an exception thrown from the suspend call rather than as a value. Endpoints are keyed by app
 * id plus either the app user id or the conversation id.
 */
package zendesk.conversationkit.android.internal.rest

import okhttp3.MultipartBody
import okhttp3.RequestBody
import rest.model.ActivityDataRequestDto
import rest.model.AppUserResponseDto
import rest.model.ConversationResponseDto
import rest.model.ConversationsResponseDto
import rest.model.CreateConversationRequestDto
import rest.model.LoginRequestDto
import rest.model.SendMessageRequestDto
import rest.model.SendMessageResponseDto
import rest.model.SendPostbackRequestDto
import rest.model.UploadFileResponseDto
import app.conversation.model.WaitTimeDataResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import settings.dto.SettingsResponseDto

/**
 * The messaging backend's REST calls. Calls on a user's behalf carry its credentials in the
 * Authorization header (Basic appUserId:sessionToken, or Bearer jwt), set by the kit's client.
 */
internal interface ConversationKitService {

    /**
     * The only call keyed by a channel key rather than an app id.
     */
    @GET("sdk/v1/settings/{channelKey}")
    suspend fun getSettings(@Path("channelKey") channelKey: String): SettingsResponseDto

    /**
     * Takes the same request body type as createConversation.
     */
    @POST("v2/apps/{appId}/appusers")
    suspend fun createUser(
        @Path("appId") appId: String,
        @Body body: CreateConversationRequestDto
    ): AppUserResponseDto

    @GET("v2/apps/{appId}/appusers/{appUserId}")
    suspend fun getUser(
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String
    ): AppUserResponseDto

    /**
     * Paged: offset is how many to skip and limit how many to return, so the second page of ten is
     * offset 10, limit 10.
     */
    @GET("v2/apps/{appId}/appusers/{appUserId}/conversations")
    suspend fun getConversations(
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): ConversationsResponseDto

    @POST("v2/apps/{appId}/appusers/{appUserId}/conversations")
    suspend fun createConversation(
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Body body: CreateConversationRequestDto
    ): ConversationResponseDto

    /**
     * Reads one conversation by its id, with no app user id in the path.
     */
    @GET("v2/apps/{appId}/conversations/{conversationId}")
    suspend fun getConversation(
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String
    ): ConversationResponseDto

    /**
     * Pages backwards through the history, asking only for messages before the given time; they
     * come back inside a conversation response.
     */
    @GET("v2/apps/{appId}/conversations/{conversationId}/messages")
    suspend fun getMessages(
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Query("before") before: Double
    ): ConversationResponseDto

    @POST("v2/apps/{appId}/conversations/{conversationId}/messages")
    suspend fun sendMessage(
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Body body: SendMessageRequestDto
    ): SendMessageResponseDto

    /**
     * Sent as multipart: author and metadata are named parts, while source carries its own part
     * headers, including its name and file name.
     */
    @Multipart
    @POST("v2/apps/{appId}/conversations/{conversationId}/files")
    suspend fun uploadFile(
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Part("author") author: RequestBody,
        @Part("metadata") metadata: RequestBody,
        @Part source: MultipartBody.Part
    ): UploadFileResponseDto

    /** How the conversation waits for an agent: its queue position (WaitTimeDataResponse's "data"). */
    @GET("v2/apps/{appId}/conversations/{conversationId}/waitTime")
    suspend fun getWaitTime(
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String
    ): WaitTimeDataResponse

    /**
     * Like sendPostback and logoutUser, this returns Unit, so success is only the absence of an
     * exception and any response body is ignored.
     */
    @POST("v2/apps/{appId}/conversations/{conversationId}/activity")
    suspend fun sendActivityData(
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Body body: ActivityDataRequestDto
    )

    @POST("v2/apps/{appId}/conversations/{conversationId}/postback")
    suspend fun sendPostback(
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Body body: SendPostbackRequestDto
    )

    /**
     * The only call that takes its Authorization value from the caller, as a header on this one
     * request.
     */
    @POST("v2/apps/{appId}/login")
    suspend fun loginUser(
        @Path("appId") appId: String,
        @Header("Authorization") authorization: String,
        @Body body: LoginRequestDto
    ): AppUserResponseDto

    @POST("v2/apps/{appId}/appusers/{appUserId}/logout")
    suspend fun logoutUser(
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String
    )
}
