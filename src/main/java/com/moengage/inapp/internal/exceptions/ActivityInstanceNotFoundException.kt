package com.moengage.inapp.internal.exceptions

/** Thrown when an in-app needs the current activity and none is held. */
class ActivityInstanceNotFoundException(message: String) : Exception(message)
