package com.moengage.core.exceptions

/** Thrown when the SDK is used before an instance has been initialised. */
class SdkNotInitializedException(message: String) : Exception(message)
