package app.inapp.log2

/** The in-app delivery logger of an SDK instance, under the name the session sync and its log lines use. */
typealias CampaignController = ConversationsListRenderingLambda
