package com.moengage.core.exceptions

/** A permission that a step needs (such as posting notifications) is not granted. */
class PermissionMissingError(message: String) : Exception(message)
