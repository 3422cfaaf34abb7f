/*
 * Acts as one no-argument function whose result is chosen by the integer type fixed at
 * construction, so a single class can stand in for many separate lambdas. Types 0 to 14 and 24 to
 * 28 return fixed log-message text, each naming a utility method and the step being logged. Types
 * 15, 18 and 19 return null. Types 16, 17 and 20 to 23 build or fetch serializer and helper
 * objects anew on every call. Any type outside 0..28 falls to the else branch and returns the last
 * message text, so an unknown type never throws.
 */
package app.tasks2

import app.authdata.AuthData
import app.authdata.AuthDataVariant
import app.authdata.AuthDataVariantSerializer
import app.nortavan.model.NortaVanEventSerializer
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.serializer
import zendesk.android.internal.frontendevents.analyticsevents.model.ProactiveCampaignAnalyticsAction

/**
 * The opt-in is needed because the SealedClassSerializer constructor used in type 16 belongs to
 * the internal serialization API.
 */
@OptIn(InternalSerializationApi::class)
class DispatchingFunction0(val type: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when(type) {
            0 -> {
                "PushBase_10.1.0_Utils dismissSummaryNotificationIfRequired() Notification does not have group key, no action needed"
            }
            1 -> {
                "PushBase_10.1.0_Utils dismissSummaryNotificationIfRequired(): removing summary notification"
            }
            2 -> {
                "PushBase_10.1.0_Utils notifyTokenAvailable() : "
            }
            3 -> {
                "PushBase_10.1.0_Utils clearData() : "
            }
            4 -> {
                "PushBase_10.1.0_Utils getNotificationPayload(): Parsing notification payload."
            }
            5 -> {
                "PushBase_10.1.0_Utils addPayloadToUri() : "
            }
            // Two literals are joined with +, so the result is still one fixed string per call.
            6 -> {
                "PushBase_10.1.0_Utils addNotificationToInboxIfRequired() : " + "Will not add notification to inbox. Skip enabled."
            }
            7 -> {
                "PushBase_10.1.0_Utils addNotificationToInboxIfRequired() : "
            }
            8 -> {
                "PushBase_10.1.0_Utils isValidAnimatedImageFormat() : "
            }
            9 -> {
                "PushBase_10.1.0_Utils scaleLandscapeBitmap() : "
            }
            10 -> {
                "PushBase_10.1.0_Utils convertBundleToJsonString() : "
            }
            11 -> {
                "PushBase_10.1.0_Utils deleteCachedImagesAsync() : "
            }
            12 -> {
                "PushBase_10.1.0_Utils deleteCachedImages(): Cannot proceed further campaignId is empty."
            }
            13 -> {
                "PushBase_10.1.0_Utils deleteCachedImages(): Deletion not required for persistent push notification clicked."
            }
            14 -> {
                "PushBase_10.1.0_Utils deleteCachedImages() : "
            }
            15 -> {
                // Type 15 yields null rather than text, so anything consuming the Any? result has
                // to accept null.
                null
            }
            16 -> {
                // Registers AuthDataVariant as the only subclass, paired by position with
                // AuthDataVariantSerializer. As a result, "authData" can only resolve to that one
                // subtype. A new serializer object is created on every call.
                SealedClassSerializer("authData", AuthData::class, arrayOf<KClass<out AuthData>>(AuthDataVariant::class), arrayOf<KSerializer<out AuthData>>(AuthDataVariantSerializer))
            }
            17 -> {
                // Returns whatever ProactiveCampaignAnalyticsAction.a() yields, evaluated again on
                // each call.
                ProactiveCampaignAnalyticsAction.a()
            }
            18 -> {
                null
            }
            19 -> {
                null
            }
            20 -> {
                // Hands String.serializer() and the number 2 to nd.d_2 and returns its result
                // unchanged. Type 21 makes the same call with a different serializer and 0.
                nd.d_2(String.serializer(), 2)
            }
            21 -> {
                nd.d_2(NortaVanEventSerializer, 0)
            }
            22 -> {
                // The argument is DispatchingFunction1 with type 4, whose branch sets a, c and e
                // to true and b to false on an od.g_2 builder. That function object is what i_2.G
                // receives.
                kotlinx.collections.immutable.implementations.immutableList.i_2.G(DispatchingFunction1(4))
            }
            23 -> {
                // Passes the enum's qualified name, every ReportSyncTriggerPoint value, 18 short
                // names and 18 null annotation slots. The names are listed in the same order as
                // values(), so adding, removing or reordering enum constants also means changing
                // both arrays to keep their length and order in step.
                nd.c0_2.e("com.moengage.core.internal.data.reports.ReportSyncTriggerPoint", ReportSyncTriggerPoint.values(),
                    arrayOf("a_bg", "bg_s_ret", "pn_deeplink", "pn_sync", "a_fg_pf", "e_t_e_f", "a_bg_pf", "b_c_l", "u_a_uid", "force_logout",
                        "s_i_d_m_t", "ses_exp", "user_logout", "del_user", "unreg_user", "a_open", "a_bg_fbk", "u_id_set_update"), arrayOfNulls<Array<Annotation>>(18)
                )
            }
            24 -> {
                "Core_ReportsManager onAppOpen() : "
            }
            25 -> {
                "Core_ReportsManager backgroundSync() : " +
                        "Initiating background for all instances"
            }
            26 -> {
                "Core_ReportsManager backgroundSync() : Background Sync Job Completed"
            }
            27 -> {
                "Core_ReportsManager backgroundSync() : "
            }
            28 -> {
                "Core_ReportsManager syncDataForAllInstances() : "
            }
            else -> {
                "Core_ReportsManager syncDataForAllInstances() : App in foreground, will not proceed."
            }
        }
    }
}
