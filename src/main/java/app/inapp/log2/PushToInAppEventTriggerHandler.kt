package app.inapp.log2

/** Shows the in-app campaign that a push notification's event triggers; PushToInAppTriggerLogMessage logs for it. */
class PushToInAppEventTriggerHandler
