package com.moengage.core.model.authentication

/** Kind of authentication whose error is reported to the app; parsed from upper-case names. */
enum class AuthenticationType {
    JWT
}
