package moe.welrolor

/** Why a request on behalf of the app failed. */
enum class FailureReason {
    NETWORK,
    SERVER,
    TIMEOUT,
    UNKNOWN_HOST,
    SSL,
    OTHER,
    UNKNOWN,
    NO_VALID_IDENTIFIERS,
    INVALID_INPUT
}
