package app.userdata

import app.sdk.RequestAuth
import app.sdk.SdkComponents

import android.content.Context

import com.moengage.core.exceptions.InvalidEncryptionKeyException
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.notifier.userstate.UserState
import com.moengage.platform.internal.network.models.RequestType

import java.io.File

import kotlin.NoWhenBranchMatchedException

import org.json.JSONException
import org.json.JSONObject

import app.core.CoreInstanceProvider

import app.api.ApiManager
import app.customer.DeleteCustomerRequest
import app.customer.DeleteCustomerResponse
import app.files.FileManager
import app.ids.IdGenerator
import app.internal.InternalHelpers
import app.json.JsonObjectValue
import app.logging.log
import app.properties.EventProperties
import app.startup.SyncHandler
import app.request.RequestData
import app.network2.FailureResponse
import app.network2.SuccessResponse
import app.result.DeleteUserResult
import app.store.UserDataStore
import app.userstate.UserStateEvent
import app.utils.CoreUtils
import app.utils.JsonProvider
import player.AttributeManager
import player.IdentityStore

/**
 * User data operations scoped to a single SDK instance.
 */
class CustomerDataManager(@JvmField val sdkInstance: SdkComponents) {

    @JvmField
    var isEnabled = false

    /** [isEnabled] under the name the deletion task reads: a deletion is in progress. */
    val enabled: Boolean get() = isEnabled

    fun setEnabled(isEnabled: Boolean) {
        sdkInstance.logger.log { "Core_UserDataManager setEnabled $isEnabled" }
        this.isEnabled = isEnabled
    }

    /**
     * Deletes the user from the device.
     *
     * @param context Android [Context]
     */
    fun deleteUser(context: Context) {
        // Any failure stops the remaining steps; for example, if the sync throws, listeners are
        // not notified and attributes are not cleared.
        try {
            sdkInstance.logger.log { "Core_UserDataManager deleteUser" }

            // sync pending report data before deleting the user
            SyncHandler.syncData(context, sdkInstance, ReportSyncTriggerPoint.DELETE_USER, false)

            // notify listeners that deletion has started
            sdkInstance.logger.log { "Core_UserDataManager deleteUser(): notifying about user deletion to listeners." }
            val userStateNotifier = app.userstate.UserStateNotifier.get(sdkInstance)
            userStateNotifier.sdkInstance.logger.log { "Core_UserDataManager deleteUser(): notifying user state" }
            userStateNotifier.notifyObservers(
                UserStateEvent(UserState.USER_DELETION_STARTED, false, EventProperties())
            )
            // clear all locally cached attributes
            AttributeManager.getInstance(context, sdkInstance).clear()
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "Core_UserDataManager deleteUser: " }
        }
    }

    /**
     * Clears the stored data and removes the SDK's file directory with all files under it.
     * If the directory does not exist or is not a directory, it is left as is.
     *
     * @param context The Android application or activity context.
     */
    fun clearCache(context: Context) {
        try {
            this.sdkInstance.logger.log { "Core_AppMethods clearCache" }
            // Stored data is cleared before the files; if clearData throws, the directory is left
            // in place.
            CoreInstanceProvider.getRepository(context, this.sdkInstance).clearData()
            val fileManager = FileManager(context, this.sdkInstance, 14)
            val cacheRoot = File(fileManager.basePath as String)
            if (cacheRoot.exists() && cacheRoot.isDirectory) {
                FileManager.deleteFolder(cacheRoot)
            }
        } catch (throwable: Throwable) {
            this.sdkInstance.logger.log(1, throwable) { "Core_AppMethods clearCache " }
        }
    }

    /**
     * Requests deletion of all customer data on the backend for this workspace.
     *
     * This method performs a synchronous network request. Callers should ensure
     * it is invoked from a background thread to avoid blocking the main thread.
     *
     * @param context Android context
     *
     * @return the account meta and whether the deletion succeeded.
     *
     * @throws InvalidEncryptionKeyException
     * @throws NetworkRequestDisabledException If the account or the SDK is disabled.
     * @throws JSONException If the server response cannot be parsed.
     */
    @Throws(
        InvalidEncryptionKeyException::class,
        NetworkRequestDisabledException::class,
        JSONException::class
    )
    fun deleteCustomer(context: Context): DeleteUserResult {
        this.sdkInstance.logger.log { "Core_UserDataManager deleteCustomer()" }
        val repository = CoreInstanceProvider.getRepository(context, sdkInstance)

        val storage = repository.storage
        val userStore = storage.userStore as UserDataStore
        val repositorySdkInstance = repository.sdkInstance
        // Both checks run before any id is generated or request is built, so a disabled account or
        // SDK sends nothing.
        if (!InternalHelpers.isSdkEnabled(repositorySdkInstance) ||
            !InternalHelpers.isAccountEnabled(repositorySdkInstance)
        ) {
            throw NetworkRequestDisabledException("Account/SDK disabled.")
        }

        val timeString = CoreUtils.currentTimeString()
        val uniqueId = IdGenerator.generate()
        val requestAuth = storage.getRequestAuth()
        val identifier = (storage.identityStore as IdentityStore).getIdentifier()
        val defaultParams = repository.buildDefaultParams(
            userStore.getCurrentUserId(),
            userStore.getDeviceId(),
            repositorySdkInstance
        ).build()

        val body = DeleteCustomerRequest(identifier, defaultParams)
        // The request id is a hash of the time string, the unique id and the identifier, with the
        // identifier read from the store a second time.
        val requestId = CoreUtils.hash(
            com.google.android.gms.internal.firebase_auth_api.a_2.l(timeString, uniqueId)
                .append((storage.identityStore as IdentityStore).getIdentifier())
                .toString()
        )
        val requestData = RequestData(requestAuth, body, requestId)

        val apiManager = repository.remoteRepository.apiManager as ApiManager
        val apiSdkInstance = apiManager.sdkInstance
        // Any throwable while building or sending the request becomes FailureResponse(-100, "",
        // empty), so the caller gets a failed result rather than an exception.
        val response: Any = try {
            val uri = CoreUtils.getBaseUriBuilder(apiSdkInstance)
                .appendEncodedPath("v1/sdk/customer/delete")
                .build()
            val requestType = RequestType.GET
            val requestBuilder = CoreUtils.createRequestBuilder(
                uri,
                apiSdkInstance,
                requestData.auth as RequestAuth,
                apiManager.authorizationHandler,
                false
            )
            // The header carries the same request id that was hashed above.
            requestBuilder.addHeader("MOE-REQUEST-ID", requestData.requestId as String)
            val requestBody = requestData.body as DeleteCustomerRequest
            requestBuilder.jsonBody = JsonProvider.json.encodeToElement(
                DeleteCustomerRequest.serializer(),
                requestBody
            ) as JsonObjectValue
            androidx.lifecycle.b0_2(requestBuilder.build(), apiSdkInstance).x()
        } catch (throwable: Throwable) {
            apiSdkInstance.logger.log(1, throwable) { "Core_ApiManager deleteCustomer(): " }
            FailureResponse(-100, "", emptyMap())
        }

        // A success always records code 200, and its message is the "message" field or an empty
        // string when that field is absent. Parsing the response data sits outside the try, so a
        // JSONException propagates to the caller.
        val result = when (response) {
            is SuccessResponse -> DeleteCustomerResponse(
                200,
                JSONObject(response.data).optString("message"),
                true
            )
            is FailureResponse -> DeleteCustomerResponse(response.code, response.message, false)
            else -> throw NoWhenBranchMatchedException()
        }
        repositorySdkInstance.logger.log { "Core_UserDataManager deleteCustomer(): $result" }

        // Only the success flag reaches the result; the code and message are only logged.
        return DeleteUserResult(CoreUtils.getAccountMeta(repositorySdkInstance), result.isSuccess)
    }
}
