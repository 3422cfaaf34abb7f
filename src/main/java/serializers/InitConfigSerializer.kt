/*
 * Hand-written kotlinx.serialization serializer that maps SdkConfig to a structure of 16 named
 * elements. The descriptor fixes each element's name and index, and deserialize and serialize
 * address elements by those same indices 0 to 15. All three must therefore change together:
 * reordering the descriptor without updating both methods would route values into the wrong
 * fields. Decoding accepts elements in whatever order the input gives and fills a config built
 * with defaults, while encoding always writes all 16 elements in index order.
 */
package serializers

import app.dispatch3.DataCenter
import app.dispatch3.DataCenterSerializer
import app.sdkinit.SdkConfig
import com.moengage.core.internal.model.initialisation.InitialisationConfigSource
import com.moengage.core.model.IntegrationPartner
import config2.CardConfig
import config2.DataSyncConfig
import config2.InAppConfig
import config2.LogConfig
import config2.MoEngageEnvironmentConfig
import config2.NetworkRequestConfig
import config2.ProjectConfig
import config2.PushConfig
import config2.RttConfig
import config2.StorageSecurityConfig
import config2.TrackingOptOutConfig
import config2.UserRegistrationConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class InitConfigSerializer : KSerializer<SdkConfig> {
    /**
     * Element order here defines the indices; for example dataCenter is declared second, so it is
     * index 1 in both deserialize and serialize. Only integrationPartner uses a nullable
     * descriptor.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(serialName = "InitConfig") {
            element(
                elementName = "appId",
                descriptor = String.serializer().descriptor
            )
            element(
                elementName = "dataCenter",
                descriptor = DataCenter.serializer().descriptor
            )
            element(
                elementName = "cardConfig",
                descriptor = CardConfig.serializer().descriptor
            )
            element(
                elementName = "pushConfig",
                descriptor = PushConfig.serializer().descriptor
            )
            element(
                elementName = "logConfig",
                descriptor = LogConfig.serializer().descriptor
            )
            element(
                elementName = "trackingOptOutConfig",
                descriptor = TrackingOptOutConfig.serializer().descriptor
            )
            // Written under the name realTimeTriggerConfig, although the SdkConfig property it
            // maps to is rttConfig.
            element(
                elementName = "realTimeTriggerConfig",
                descriptor = RttConfig.serializer().descriptor
            )
            element(
                elementName = "inAppConfig",
                descriptor = InAppConfig.serializer().descriptor
            )
            element(
                elementName = "dataSyncConfig",
                descriptor = DataSyncConfig.serializer().descriptor
            )
            // The nullable wrapper lets this one element carry an explicit null in both
            // directions.
            element(
                elementName = "integrationPartner",
                descriptor = IntegrationPartner.serializer().nullable.descriptor
            )
            element(
                elementName = "storageSecurityConfig",
                descriptor = StorageSecurityConfig.serializer().descriptor
            )
            element(
                elementName = "networkRequestConfig",
                descriptor = NetworkRequestConfig.serializer().descriptor
            )
            element(
                elementName = "userRegistrationConfig",
                descriptor = UserRegistrationConfig.serializer().descriptor
            )
            element(
                elementName = "environmentConfig",
                descriptor = MoEngageEnvironmentConfig.serializer().descriptor
            )
            element(
                elementName = "initialisationConfigSource",
                descriptor = InitialisationConfigSource.serializer().descriptor
            )
            element(
                elementName = "projectConfig",
                descriptor = ProjectConfig.serializer().descriptor
            )
        }

    /**
     * Builds a new SdkConfig on each call, so separate decodes share no config object.
     */
    override fun deserialize(decoder: Decoder): SdkConfig {
        // The structure opened here must be closed with endStructure after the loop; until then
        // the decoder hands back element indices, ending with DECODE_DONE.
        val inputCore = decoder.beginStructure(descriptor)
        // Starts from the defaults and overwrites only the fields present in the input
        val config = SdkConfig("", DataCenter(dc = "dc1"))
        // The label makes break@loop leave the while loop rather than only the when.
        loop@ while (true) {
            // Indices arrive in input order, not descriptor order; each returned index is assigned
            // again, so an element that appears twice keeps the later value.
            when (val fieldIndex = inputCore.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    // appId is the only element decoded as a primitive; every other element goes
                    // through decodeSerializableElement with the serializer matching its
                    // descriptor entry.
                    config.appId = inputCore.decodeStringElement(descriptor, fieldIndex)
                }
                1 -> {
                    // Decoded with DataCenterSerializer, while serialize writes this element with
                    // DataCenter.serializer(); both must use the same shape for a config to read
                    // back what it wrote.
                    config.dataCenter = inputCore.decodeSerializableElement(
                        descriptor,
                        fieldIndex,
                        DataCenterSerializer
                    )
                }
                2 -> {
                    config.cardConfig = inputCore.decodeSerializableElement(
                        descriptor,
                        fieldIndex,
                        CardConfig.serializer()
                    )
                }
                3 -> {
                    config.pushConfig = inputCore.decodeSerializableElement(
                        descriptor,
                        fieldIndex,
                        PushConfig.serializer()
                    )
                }
                4 -> {
                    config.logConfig = inputCore.decodeSerializableElement(
                        descriptor,
                        fieldIndex,
                        LogConfig.serializer()
                    )
                }
                5 -> {
                    config.trackingOptOutConfig = inputCore.decodeSerializableElement(
                        descriptor,
                        fieldIndex,
                        TrackingOptOutConfig.serializer()
                    )
                }
                6 -> {
                    config.rttConfig = inputCore.decodeSerializableElement(
                        descriptor,
                        fieldIndex,
                        RttConfig.serializer()
                    )
                }
                7 -> {
                    config.inAppConfig = inputCore.decodeSerializableElement(
                        descriptor,
                        fieldIndex,
                        InAppConfig.serializer()
                    )
                }
                8 -> {
                    config.dataSyncConfig = inputCore.decodeSerializableElement(
                        descriptor,
                        fieldIndex,
                        DataSyncConfig.serializer()
                    )
                }
                9 -> {
                    // An explicit null in the input is stored as null, replacing the constructor's
                    // value.
                    config.integrationPartner = inputCore.decodeSerializableElement(
                        descriptor,
                        fieldIndex,
                        IntegrationPartner.serializer().nullable
                    )
                }
                10 -> {
                    config.storageSecurityConfig = inputCore.decodeSerializableElement(
                        descriptor,
                        fieldIndex,
                        StorageSecurityConfig.serializer()
                    )
                }
                11 -> {
                    config.networkRequestConfig = inputCore.decodeSerializableElement(
                        descriptor,
                        fieldIndex,
                        NetworkRequestConfig.serializer()
                    )
                }
                12 -> {
                    config.userRegistrationConfig = inputCore.decodeSerializableElement(
                        descriptor,
                        fieldIndex,
                        UserRegistrationConfig.serializer()
                    )
                }
                13 -> {
                    config.environmentConfig = inputCore.decodeSerializableElement(
                        descriptor,
                        fieldIndex,
                        MoEngageEnvironmentConfig.serializer()
                    )
                }
                14 -> {
                    // Read like any other element, so an input that carries it overrides whatever
                    // the constructor assigned.
                    config.initialisationConfigSource = inputCore.decodeSerializableElement(
                        descriptor,
                        fieldIndex,
                        InitialisationConfigSource.serializer()
                    )
                }
                15 -> {
                    config.projectConfig = inputCore.decodeSerializableElement(
                        descriptor,
                        fieldIndex,
                        ProjectConfig.serializer()
                    )
                }
            }
        }
        // Closes the structure opened by beginStructure; the decoder needs this call to finish the
        // object before the config is returned.
        inputCore.endStructure(descriptor)
        return config
    }

    override fun serialize(encoder: Encoder, value: SdkConfig) {
        // Every element is written, whether or not it differs from the defaults used when
        // decoding; the index passed with each one must match that element's position in the
        // descriptor.
        val output = encoder.beginStructure(descriptor)
        // appId is written with encodeStringElement, matching decodeStringElement on the way in.
        output.encodeStringElement(
            descriptor = descriptor,
            index = 0,
            value = value.appId
        )
        output.encodeSerializableElement(
            descriptor,
            1,
            DataCenter.serializer(),
            value.dataCenter
        )
        output.encodeSerializableElement(
            descriptor,
            2,
            CardConfig.serializer(),
            value.cardConfig
        )
        output.encodeSerializableElement(
            descriptor,
            3,
            PushConfig.serializer(),
            value.pushConfig
        )
        output.encodeSerializableElement(
            descriptor,
            4,
            LogConfig.serializer(),
            value.logConfig
        )
        output.encodeSerializableElement(
            descriptor,
            5,
            TrackingOptOutConfig.serializer(),
            value.trackingOptOutConfig
        )
        output.encodeSerializableElement(
            descriptor,
            6,
            RttConfig.serializer(),
            value.rttConfig
        )
        output.encodeSerializableElement(
            descriptor,
            7,
            InAppConfig.serializer(),
            value.inAppConfig
        )
        output.encodeSerializableElement(
            descriptor,
            8,
            DataSyncConfig.serializer(),
            value.dataSyncConfig
        )
        // A null integrationPartner is still written, as an explicit null, through the nullable
        // serializer.
        output.encodeSerializableElement(
            descriptor,
            9,
            IntegrationPartner.serializer().nullable,
            value.integrationPartner
        )
        output.encodeSerializableElement(
            descriptor,
            10,
            StorageSecurityConfig.serializer(),
            value.storageSecurityConfig
        )
        output.encodeSerializableElement(
            descriptor,
            11,
            NetworkRequestConfig.serializer(),
            value.networkRequestConfig
        )
        output.encodeSerializableElement(
            descriptor,
            12,
            UserRegistrationConfig.serializer(),
            value.userRegistrationConfig
        )
        output.encodeSerializableElement(
            descriptor,
            13,
            MoEngageEnvironmentConfig.serializer(),
            value.environmentConfig
        )
        output.encodeSerializableElement(
            descriptor,
            14,
            InitialisationConfigSource.serializer(),
            value.initialisationConfigSource
        )
        // This is the last element, at index 15; a new element belongs after it in the descriptor
        // and needs its own branch in deserialize and its own call here.
        output.encodeSerializableElement(
            descriptor,
            15,
            ProjectConfig.serializer(),
            value.projectConfig
        )
        output.endStructure(descriptor)
    }
}
