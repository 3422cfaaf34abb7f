package com.moengage.platform.internal.network.exceptions

/** Thrown when a request cannot be sent as built, such as a GET request with a body. */
class InvalidRequestException(message: String) : Exception(message)
