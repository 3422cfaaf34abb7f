/*
 * Returns one of a fixed set of values, chosen by the integer passed at construction, each time
 * invoke is called. Most branches build a new kotlinx.serialization serializer: sealed-class or
 * enum serializers, or a companion's serializer(). Other branches return a constant message
 * string, an empty list, a config from DefaultSdkConfig.build(), a fresh random identifier or
 * Unit, and one branch always throws. The result is cast to the caller's T without a runtime
 * check, so a mismatch shows up only where the caller uses the value. No state is kept between
 * calls.
 */
package rest.model

import logging.LogTags
import app.lambdas.IndexedSupplier
import app.logging.RemoteLogManager
import norlavo.models.AttributesData
import norlavo.models.AttributesDataSerializer
import norlavo.models.MutationData
import norlavo.models.MutationDataSerializer
import norlavo.models.ResizeData
import norlavo.models.ResizeDataSerializer
import norlavo.models.ScrollData
import norlavo.models.ScrollDataSerializer
import norlavo.models.SessionEventData
import norlavo.models.TouchData
import norlavo.models.TouchDataSerializer
import norlavo.models.ViewportData
import norlavo.models.ViewportDataSerializer
import sdk.config.DefaultSdkConfig
import com.moengage.core.internal.model.AttributeType
import com.moengage.core.internal.model.VisitType
import com.moengage.core.model.IntegrationPartner
import com.moengage.core.model.data.UserAttributeLevel
import java.util.Locale
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer
import zendesk.conversationkit.android.model.AuthorSubtype
import zendesk.conversationkit.android.model.AuthorType

/**
 * Implements the function type () -> T, so an instance can be passed wherever a no-argument lambda
 * is expected; reference is fixed for the instance's lifetime.
 */
internal class SwitchSupplier<T>(
    private val reference: Int,
) : () -> T {
    /**
     * Nothing is cached, so each call to a serializer-building branch allocates a new serializer.
     */
    override fun invoke(): T {
        // Any reference outside 0..28 selects AuthorType.serializer() rather than failing at this switch.
        return when (reference) {
            // The subclass and serializer arrays pair up by position: SendMessageAlternate uses
            // SendMessageAlternateSerializer and TextMessageDto uses TextMessageDtoSerializer.
            0 -> SealedClassSerializer("zendesk.conversationkit.android.internal.rest.model.SendMessageDto", LazySerializerHolder::class, arrayOf<KClass<out LazySerializerHolder>>(SendMessageAlternate::class, TextMessageDto::class), arrayOf(SendMessageAlternateSerializer, TextMessageDtoSerializer), arrayOf())
            1 -> {
                // Only touches the field; the result is not used
                LogTags.TAG
                Unit
            }
            // An instance built with 2 never yields a value; every invoke throws
            // IllegalStateException.
            2 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            3 -> createSimpleEnumSerializer("com.moengage.core.model.IntegrationPartner", IntegrationPartner.values())
            // Branches 4 to 6 return fixed message strings.
            4 -> "SDKDebugger_3.0.0_Utils shareText(): "
            5 -> "SDKDebugger_3.0.0_Utils getInstanceFromDeepLink() : Workspace id not present in extras."
            6 -> "SDKDebugger_3.0.0_Utils getInstanceFromDeepLink() : Instance not found."
            // Returns an empty list typed as Any.
            7 -> emptyList<Any>()
            8 -> {
                // Only touches the object; the result is not used
                RemoteLogManager
                "Core__RemoteLogManager disableLogger() : disabling remote logging"
            }
            // Branches 9 to 15 follow the same pattern as branch 8, touching RemoteLogManager and
            // then returning a different message string.
            9 -> {
                RemoteLogManager
                "Core__RemoteLogManager disableLogger() : logs already disabled"
            }
            10 -> {
                RemoteLogManager
                "Core__RemoteLogManager setupLogger() : "
            }
            11 -> {
                RemoteLogManager
                "Core__RemoteLogManager setupSDKDebuggerLogger() : "
            }
            12 -> {
                RemoteLogManager
                "Core__RemoteLogManager setupRemoteConfigLogger() : "
            }
            13 -> {
                RemoteLogManager
                "Core__RemoteLogManager addRemoteAdaptersIfRequired() : "
            }
            14 -> {
                RemoteLogManager
                "Core__RemoteLogManager addRemoteAdaptersIfRequired() : initialising global remote logging"
            }
            15 -> {
                RemoteLogManager
                "Core__RemoteLogManager addRemoteAdaptersIfRequired() : adding instance remote log adapters"
            }
            16 -> {
                LogTags.TAG
                Unit
            }
            // The six subclasses and six serializers are matched by position, so both arrays must
            // be reordered together.
            17 -> SealedClassSerializer("com.mixpanel.android.norlavo.models.SessionEventData", SessionEventData::class, arrayOf<KClass<out SessionEventData>>(AttributesData::class, MutationData::class, ViewportData::class, TouchData::class, ScrollData::class, ResizeData::class), arrayOf(AttributesDataSerializer, MutationDataSerializer, ViewportDataSerializer, TouchDataSerializer, ScrollDataSerializer, ResizeDataSerializer), arrayOf())
            18 -> serializers.JsonObjectSerializer()
            19 -> createSimpleEnumSerializer("com.moengage.core.internal.model.AttributeType", AttributeType.values())
            20 -> UserAttributeLevel.Companion.serializer()
            21 -> VisitType.Companion.serializer()
            // Builds a new config on every call.
            22 -> DefaultSdkConfig.build()
            // For example, 1b4e28ba-2fa1-11d2-883f-0016d3cca427 becomes
            // 1B4E28BA2FA111D2883F0016D3CCA427, a 32-character upper-case hex string that differs
            // on each call.
            23 -> { val uuid = UUID.randomUUID().toString(); uuid.replace("-", "", false).uppercase(Locale.ROOT) }
            // Serializes the VisitType constants, in values() order, under the names "New" and
            // "Returning"; the null arrays mean no extra per-constant annotations.
            24 -> createAnnotatedEnumSerializer("com.moengage.core.internal.model.VisitType", VisitType.values(), arrayOf("New", "Returning"), arrayOf(null, null), null)
            // Unlike branch 20, this builds an enum serializer directly from the constants using
            // their declared names.
            25 -> createSimpleEnumSerializer("com.moengage.core.model.data.UserAttributeLevel", UserAttributeLevel.values())
            26 -> nd.E_2(StringSerializer, StringSerializer, 1)
            // Returns a new IndexedSupplier constructed with 1.
            27 -> IndexedSupplier(1)
            // Only reference 28 yields AuthorSubtype's serializer.
            28 -> AuthorSubtype.serializer()
            else -> AuthorType.serializer()
        } as T
    }
}
