package com.moengage.platform.internal.network.models

/** HTTP method of a network request. */
enum class RequestType {
    GET,
    POST
}
