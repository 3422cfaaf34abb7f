package com.moengage.core.internal.model

/** The kind of device a request is made from; requests from a TV leave it out of the URL. */
enum class DeviceType {
    MOBILE,
    TV
}
