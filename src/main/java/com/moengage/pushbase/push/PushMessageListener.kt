package com.moengage.pushbase.push

/**
 * The push module's listener of an SDK instance: an app may extend it to take part in how its
 * notifications are built and handled.
 */
open class PushMessageListener
