package app.sdkinit

import app.network2.RequestBuilder
import config2.NetworkAuthorizationConfig
import config2.NetworkDataSecurityConfig
import config2.NetworkRequestConfig

/** The network request config, under the name its callers read it by. */
fun SdkConfig.getNetworkConfig(): NetworkRequestConfig = networkRequestConfig

/** The seconds a request to the SDK's servers may take to connect and to read. */
val NetworkRequestConfig.timeout: Int get() = RequestBuilder.TIMEOUT_SECONDS

/** The request encryption settings, under the name the initialisation checks read and set. */
var NetworkRequestConfig.dataSecurityConfig: NetworkDataSecurityConfig
    get() = networkDataSecurityConfig
    set(value) {
        networkDataSecurityConfig = value
    }

/** The JWT authorization settings, under the name the initialisation checks read. */
val NetworkRequestConfig.authorizationConfig: NetworkAuthorizationConfig get() = networkAuthorizationConfig
