package com.moengage.core.exceptions

/** Raised when a feature is configured but the module that carries it is not in the app. */
class ModuleMissingError(message: String) : Exception(message)
