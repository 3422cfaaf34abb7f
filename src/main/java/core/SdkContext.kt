package core

/** An SDK instance's context and instance, as its parts hold them. */
typealias SdkContext = app.storage2.DatabaseSchemaHandler
