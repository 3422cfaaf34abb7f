/*
 * Holds the initialisation settings for one app instance. Only the app id and data center are
 * passed in at construction; every other setting is a mutable property. Most of these are
 * delegated to a LazyHolder, each built with its own provider object. The whole class is
 * serialised through InitConfigSerializer, whose JSON output InitialiseSdkTask writes to its
 * init-config log message.
 */
package app.sdkinit

import app.cache.LazyHolder
import app.dispatch3.DataCenter
import app.module.LazyInitializer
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
import com.moengage.core.internal.model.initialisation.InitialisationConfigSource
import com.moengage.core.model.IntegrationPartner
import kotlinx.serialization.Serializable
import serializers.InitConfigSerializer

/**
 * Serialised through InitConfigSerializer. SdkConfig.serializer() returns that serializer, so the
 * JSON dump of the init config follows its format.
 */
@Serializable(with = InitConfigSerializer::class)
class SdkConfig(
    var appId: String,
    var dataCenter: DataCenter
) {

    /**
     * Unlike the delegated parts, this is a plain nullable field that stays null until something
     * assigns it.
     */
    var integrationPartner: IntegrationPartner? = null

    var cardConfig: CardConfig by LazyHolder(LazyInitializer(20))

    var pushConfig: PushConfig by LazyHolder(LazyInitializer(25))

    /**
     * Declared var, like every part that InitConfigSerializer sets, so its delegate must also
     * provide setValue.
     */
    var logConfig: LogConfig by LazyHolder(LazyInitializer(26))

    var trackingOptOutConfig: TrackingOptOutConfig by LazyHolder(LazyInitializer(27))

    var rttConfig: RttConfig by LazyHolder(LazyInitializer(28))

    var inAppConfig: InAppConfig by LazyHolder(LazyInitializer(29))

    /**
     * This and storageSecurityConfig are the only parts whose holder gets a DefaultConfigProvider,
     * with 0 and 1 respectively, instead of a LazyInitializer.
     */
    var dataSyncConfig: DataSyncConfig by LazyHolder(DefaultConfigProvider(0))

    var storageSecurityConfig: StorageSecurityConfig by LazyHolder(DefaultConfigProvider(1))

    var networkRequestConfig: NetworkRequestConfig by LazyHolder(LazyInitializer(21))

    var userRegistrationConfig: UserRegistrationConfig by LazyHolder(LazyInitializer(22))

    var environmentConfig: MoEngageEnvironmentConfig by LazyHolder(LazyInitializer(23))

    /**
     * A plain field whose type is inferred from this default, so a config reports SOURCE_CODE
     * until it is reassigned.
     */
    var initialisationConfigSource = InitialisationConfigSource.SOURCE_CODE

    var projectConfig: ProjectConfig by LazyHolder(LazyInitializer(24))
}
