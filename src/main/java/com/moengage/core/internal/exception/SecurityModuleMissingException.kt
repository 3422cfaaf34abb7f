package com.moengage.core.internal.exception

/** Thrown when encryption is asked for but no security module is available to do it. */
class SecurityModuleMissingException(message: String) : Exception(message)
