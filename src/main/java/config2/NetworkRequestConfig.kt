/*
 * Groups the request settings (data security, authorization, caching and domain), each with a
 * default. Its decoding constructor fills any field that is absent from the presence mask with
 * that same default.
 */
package config2

import kotlinx.serialization.Serializable

/**
 * Decoding example: seen = 4 keeps only the decoded shouldCacheConnection and rebuilds the other
 * three fields from their defaults. These defaults must match the ones the serializer compares
 * against when it skips fields.
 */
@Serializable(with = NetworkRequestConfigSerializer::class)
data class NetworkRequestConfig(
    var networkDataSecurityConfig: NetworkDataSecurityConfig = NetworkDataSecurityConfig("", "", false),
    val networkAuthorizationConfig: NetworkAuthorizationConfig =
        NetworkAuthorizationConfig(false, false),
    val shouldCacheConnection: Boolean = true,
    val domainConfig: DomainConfig = DomainConfig("")
) {
    // Used when decoding: fields whose bit is not set in `seen` take their default value.
    constructor(
        seen: Int,
        networkDataSecurityConfig: NetworkDataSecurityConfig?,
        networkAuthorizationConfig: NetworkAuthorizationConfig?,
        shouldCacheConnection: Boolean,
        domainConfig: DomainConfig?
    ) : this(
        if ((seen and 1) == 0) NetworkDataSecurityConfig("", "", false) else networkDataSecurityConfig!!,
        if ((seen and 2) == 0) NetworkAuthorizationConfig(false, false) else networkAuthorizationConfig!!,
        if ((seen and 4) == 0) true else shouldCacheConnection,
        if ((seen and 8) == 0) DomainConfig("") else domainConfig!!
    )
}
