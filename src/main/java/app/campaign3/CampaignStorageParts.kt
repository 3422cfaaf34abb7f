package app.campaign3

import android.content.Context
import android.net.Uri
import androidx.lifecycle.b0_2
import app.bundle.ExceptionMapper
import app.preferences.PreferenceStore
import app.sdk.CoreInstance
import app.sdk.RequestAuth
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory
import app.utils.CoreUtils
import identity.IdentityStore
import instance.AppConfig
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import registry.CoreRegistry

// The campaign storage's local repository (androidx.lifecycle.b0_2 made with the context, the
// instance's storage and the instance) and the request helpers its click sync uses.

/** Deletes every stored click (ULINK_DATA_POINTS). */
internal fun b0_2.q() {
    (c as PreferenceStore).database.adapter.f("ULINK_DATA_POINTS", null)
}

/** Forgets when the user's identifiers were last updated. */
internal fun b0_2.P() {
    (c as PreferenceStore).preferences.remove("campaigns_core_identifiers_update_time")
}

/** Forgets the user's previous identifiers. */
internal fun b0_2.Q() {
    (c as PreferenceStore).preferences.remove("campaigns_core_previous_identifiers")
}

/** The user's identifiers as a JSON object, or null when none are stored. */
internal fun IdentityStore.readValue(): JsonObject? =
    getUserIdentifiers()?.let { identifiers -> JsonObject(identifiers.mapValues { JsonPrimitive(it.value) }) }

/** What authorises the instance's requests: its stored token. */
internal fun ExceptionMapper.baseRequest(context: Context, sdkInstance: SdkComponents): RequestAuth =
    CrashReporterFactory.getRepository(context, sdkInstance).repository.getRequestAuth()

internal fun ExceptionMapper.registryFor(context: Context, sdkInstance: SdkComponents): CoreRegistry =
    CoreRegistry.forInstance(context, sdkInstance)

internal fun ExceptionMapper.baseUriBuilder(sdkInstance: SdkComponents): Uri.Builder = CoreUtils.getBaseUriBuilder(sdkInstance)

internal fun ExceptionMapper.requestBuilder(
    uri: Uri,
    sdkInstance: SdkComponents,
    requestAuth: RequestAuth,
    authorizationHandler: Any?,
    isAuthorizationRequired: Boolean,
) = CoreUtils.createRequestBuilder(uri, sdkInstance, requestAuth, authorizationHandler, isAuthorizationRequired)

/** The handler that authorises the manager's calls: the campaigns module sends its clicks without one. */
internal val api.ApiManager.authority: Any? get() = null

/** The app's version code, which a click-tracking request names the app's build by. */
internal val CoreInstance.identifier: Int get() = versionCode

/** The instance's workspace: its id is the instance id. */
internal class Workspace(val id: String)

internal fun AppConfig.workspace() = Workspace(instanceId)
