package app.inapp.log2

/** The waiting in-app campaigns of an SDK instance, under the name the registry uses. */
typealias PushToInAppEventTriggerHandler = CampaignManager
