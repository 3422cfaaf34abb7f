package app.logging

/** The SDK's remote logging, whose log lines SwitchSupplier gives (type only: nothing sets it up yet). */
object RemoteLogManager
