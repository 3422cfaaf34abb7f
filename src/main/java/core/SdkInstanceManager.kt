package core

/** The SDK instances of the process, under the name SdkUtils uses. */
typealias SdkInstanceManager = app.sdk2.InstanceRegistry
