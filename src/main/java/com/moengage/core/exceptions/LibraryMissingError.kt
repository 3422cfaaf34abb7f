package com.moengage.core.exceptions

/** A library that the SDK needs is not in the app. */
class LibraryMissingError(message: String) : Exception(message)
