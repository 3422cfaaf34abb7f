package com.moengage.core.exceptions

/** Raised when a permission that a feature needs (such as posting notifications) is not granted. */
class PermissionMissingError(message: String) : Exception(message)
