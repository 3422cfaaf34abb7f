package app.sdkinit

import app.cache.LazyHolder
import app.lazyinit.LazyInitializer
import com.moengage.core.config.CardConfig
import config2.DataSyncConfig
import config2.InAppConfig
import config2.LogConfig
import config2.MoEngageEnvironmentConfig
import config2.NetworkRequestConfig
import config2.ProjectConfig
import config2.PushConfig
import com.moengage.core.config.RttConfig
import config2.StorageSecurityConfig
import config2.TrackingOptOutConfig
import config2.UserRegistrationConfig
import com.moengage.core.internal.model.initialisation.InitialisationConfigSource
import com.moengage.core.model.IntegrationPartner
import kotlinx.serialization.Serializable
import serializers.SdkConfigSerializer

/**
 * Serialised through SdkConfigSerializer. SdkConfig.serializer() returns that serializer, so the
 * JSON dump of the init config follows its format.
 */
@Serializable(with = SdkConfigSerializer::class)
class SdkConfig(
    var appId: String,
    var dataCenter: String
) {

    /**
     * Null until a partner is assigned.
     */
    var integrationPartner: IntegrationPartner? = null

    val cardConfig: CardConfig by LazyHolder(LazyInitializer(20))

    val push: PushConfig by LazyHolder(LazyInitializer(25))

    /**
     * Declared var, so its delegate must also provide setValue. The same holds for
     * storageSecurityConfig and networkRequestConfig.
     */
    var log: LogConfig by LazyHolder(LazyInitializer(26))

    val trackingOptOut: TrackingOptOutConfig by LazyHolder(LazyInitializer(27))

    val rtt: RttConfig by LazyHolder(LazyInitializer(28))

    val inApp: InAppConfig by LazyHolder(LazyInitializer(29))

    val dataSync: DataSyncConfig by LazyHolder(DefaultConfigProvider(0))

    var storageSecurityConfig: StorageSecurityConfig by LazyHolder(DefaultConfigProvider(1))

    var networkRequestConfig: NetworkRequestConfig by LazyHolder(LazyInitializer(21))

    val userRegistrationConfig: UserRegistrationConfig by LazyHolder(LazyInitializer(22))

    val environmentConfig: MoEngageEnvironmentConfig by LazyHolder(LazyInitializer(23))

    /**
     * Stays SOURCE_CODE unless reassigned after construction.
     */
    var initialisationConfigSource = InitialisationConfigSource.SOURCE_CODE

    val projectConfig: ProjectConfig by LazyHolder(LazyInitializer(24))
}
