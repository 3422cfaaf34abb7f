package com.moengage.core.internal.exception

/** Thrown when a network request is made while the account or the SDK is disabled. */
class NetworkRequestDisabledException(message: String) : Exception(message)
