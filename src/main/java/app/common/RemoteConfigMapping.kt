package app.common

import app.config2.ConfigResponse
import app.logging.LogLevels
import logger.LogLevel2
import sdk.config.DefaultSdkConfig
import sdk.config.RemoteConfig
import sdk.model.LogConfig

/**
 * The remote config that the config API's [payload] gives: the defaults, with the app's status, the
 * log settings, the config sync interval and the data tracking settings that the payload carries.
 */
fun ComposeHelpers.createSdkConfig(payload: ConfigResponse): RemoteConfig {
    val defaults = DefaultSdkConfig.build()
    val level = (LogLevels.levelsByName[payload.logLevel] as LogLevel2?)?.level ?: defaults.logConfig.level
    return defaults.copy(
        isAppEnabled = payload.aS == "allowed",
        logConfig = LogConfig(level, payload.sLog == "allowed"),
        configSyncIntervalMillis = payload.rCSI * 1000L,
        dataTrackingConfig = defaults.dataTrackingConfig.copy(
            dataSyncRetryIntervalMillis = payload.dSRI * 1000L,
            periodicFlushSeconds = payload.pFT,
            eventBatchCount = payload.eBC,
            blackListedEvents = payload.bE,
            flushEvents = payload.fE,
            attributeExpirySeconds = payload.uACT,
            blockedUniqueIdRegex = payload.bUidR,
            blackListedUserAttributes = payload.bUa,
            isPeriodicFlushEnabled = payload.pFS == "allowed",
            whitelistedEvents = payload.wE,
            trackedIdentifiers = payload.uIS,
            blockedDeviceAttributes = payload.bDa,
            portfolioAttributeExpirySeconds = payload.pUACT,
            portfolioBlackListedAttributes = payload.pBUa,
        ),
    )
}
